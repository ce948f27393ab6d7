package com.valvino.android.startechnologytracking.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import com.valvino.android.startechnologytracking.app.R;

import java.util.List;

/**
 * Replays a route: moves the car marker along the points, one second a leg, and keeps the camera
 * on it. animatorState is true from the start of a replay to its end, so the play button knows
 * whether to start a replay or resume a paused one.
 */
public class MarkerAnimation {

    private static final long LEG_DURATION_MS = 1000;

    public boolean animatorState = false;
    private ValueAnimator animator;

    public void animateLine(final List<LatLng> points, final GoogleMap googleMap, final Marker marker,
                            final Context context, final FloatingActionButton fab) {
        // Nothing to replay before the report has drawn its route: the button shows play again.
        if (marker == null || points.size() < 2) {
            showPlay(context, fab);
            return;
        }
        animator = ValueAnimator.ofFloat(0, points.size() - 1);
        animator.setDuration(LEG_DURATION_MS * (points.size() - 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (Float) animation.getAnimatedValue();
                int leg = Math.min((int) position, points.size() - 2);
                float fraction = position - leg;
                LatLng from = points.get(leg);
                LatLng to = points.get(leg + 1);
                LatLng at = new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                        from.longitude + (to.longitude - from.longitude) * fraction);
                marker.setPosition(at);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(at));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorState = false;
                showPlay(context, fab);
            }
        });
        animatorState = true;
        animator.start();
    }

    public void pauseAnimator() {
        animator.pause();
    }

    public void resumeAnimator() {
        animator.resume();
    }

    private void showPlay(Context context, FloatingActionButton fab) {
        fab.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_av_play_arrow));
        fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_play_arrow);
    }
}

/*
 * Static helpers used by MainMenuActivity and the vehicle detail screens. isNetworkConnected
 * decides whether a screen sends its request at all. logOut ends the session on the server and
 * removes it from the default SharedPreferences, under the same "session_id" key the screens read.
 * setDrawerNavigation maps a menu title to an activity and forwards "car_reg" and "car_id", so the
 * next screen shows the same vehicle.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.DefaultResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * What the vehicle screens share: the network check, log out, and the drawer that moves between
 * the screens of one vehicle.
 */
public class UIComponenets {

    /**
     * Returns false when there is no active network, and true only when the active one reports
     * itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Posts logout for the stored session, forgets the session and returns to the sign-in screen
     * on a new task, so Back does not lead to a screen of the ended session.
     */
    public static void logOut(Activity activity, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When no session is stored this is "", and the logout request is still sent with it.
        String sessionVar = sharedPreferences.getString("session_id", "");
        StarTechTrackingAPI startechAPI = StarTechApiController.buildRetrofit(context.getString(R.string.web_base_address),
                StarTechApiController.setLoggers()).create(StarTechTrackingAPI.class);
        // The call is enqueued and runs asynchronously. Its result is only logged, so the user is
        // signed out locally whether the server call succeeds, fails or has not finished yet.
        startechAPI.logout(StarTechApiController.getAppId(context), StarTechApiController.getMacAddress(context), sessionVar)
                .enqueue(new Callback<DefaultResponse>() {
                    @Override
                    public void onResponse(Response<DefaultResponse> response, Retrofit retrofit) {
                        Log.d("StarAPI", "Logout: " + response.code());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e("StarAPI", "Logout failed: " + t);
                    }
                });
        // The enqueued call already holds sessionVar as an argument, so removing the key now does
        // not change what it sends. commit writes to storage before the sign-in screen starts.
        sharedPreferences.edit().remove("session_id").remove("total_cars").commit();
        Intent intent = new Intent(context, FragmentMainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so none of
        // the vehicle screens remains under the sign-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the screen named by a drawer or main menu title for the same vehicle. "Reports" covers
     * the last 24 hours up to now.
     */
    public static void setDrawerNavigation(Activity activity, Context context, String title, String carReg, String carId) {
        Intent intent;
        // The switch on a String compares with equals, so titles are case-sensitive. A title with
        // no case returns without starting anything.
        switch (title) {
            case "Main Menu":
                intent = new Intent(context, MainMenuActivity.class);
                break;
            case "Location":
                intent = new Intent(context, LocationDetailsActivity.class);
                break;
            case "Registration":
                intent = new Intent(context, RegistrationDetailsActivity.class);
                break;
            case "IO Details":
                intent = new Intent(context, IODetailsActivity.class);
                break;
            case "Reports":
                intent = new Intent(context, ReportResultsActivity.class);
                // Locale.US keeps the digits plain whatever the device language, and the time is
                // in the device's default zone. For a tap at 14:30:00, report_from is 14:30:00 one
                // day earlier and report_to is 14:30:00 today.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
                long now = System.currentTimeMillis();
                intent.putExtra("report_from", format.format(new Date(now - TimeUnit.DAYS.toMillis(1))));
                intent.putExtra("report_to", format.format(new Date(now)));
                break;
            case "Car Controls":
                intent = new Intent(context, CarControlsActivity.class);
                break;
            case "Geo Fence":
                intent = new Intent(context, GeoFenceActivity.class);
                break;
            default:
                return;
        }
        // Both extras are added for every matched title, Main Menu included, so each screen
        // receives the current vehicle.
        intent.putExtra("car_reg", carReg);
        intent.putExtra("car_id", carId);
        activity.startActivity(intent);
    }
}

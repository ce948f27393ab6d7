/*
 * Tests the geo fence screen and the report results screen through the GoogleMap each one hands
 * out. Every test signs in first. The map is caught by registering a second getMapAsync callback,
 * and the tests wait on its circles or polylines, since shapes appear only after the server
 * replies. The report test also plays, pauses and replays the route by tapping the floating button
 * and advancing the main looper's clock. The last test stops the server and checks that both
 * screens close their progress dialogs and show their own failure messages.
 */
package com.valvino.android.startechnologytracking.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.valvino.android.startechnologytracking.app.Backend;
import com.valvino.android.startechnologytracking.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Jobs 10 and 11: geo fences on the map, and a report's route, its replay and its records.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void signIn() throws Exception {
        Backend.start();
        Backend.signIn();
    }

    /**
     * A one-slot array lets the map callbacks, which may only capture effectively final values,
     * hand the map to the await conditions.
     */
    private static GoogleMap[] map = new GoogleMap[1];

    @Test
    public void eachGeoFenceBecomesAMarkerAndACircle() throws Exception {
        // Vehicle 7 has two fences in the test data, so two circles mark that every fence was
        // drawn.
        GeoFenceActivity activity = Backend.launch(GeoFenceActivity.class, "TST 1", "7");
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        Backend.await(() -> map[0] != null && map[0].getCircles().size() == 2);
        // Markers follow the order of the fences in the reply: the first is Home, the second is
        // Office, and Office's circle has a radius of 300.
        assertEquals("Home", map[0].getMarkers().get(0).getTitle());
        assertEquals("Office", map[0].getMarkers().get(1).getTitle());
        assertEquals(300, map[0].getCircles().get(1).getRadius(), 0);
        // Once the fences are shown, the camera is expected at latitude 31.6 with zoom 12.
        assertEquals(31.6, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(12, map[0].getCameraPosition().zoom, 0);
    }

    @Test
    public void withoutFencesCloseOpensTheMainMenu() throws Exception {
        // Vehicle 8 has no fence in the test data, so the screen shows a dialog instead of shapes.
        GeoFenceActivity activity = Backend.launch(GeoFenceActivity.class, "TST 2", "8");
        assertEquals("No geo fence assigned to this vehicle.", Backend.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent opened = Backend.nextStarted(activity);
        assertEquals(MainMenuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("car_id"));
    }

    @Test
    public void aReportDrawsItsRouteReplaysItAndListsItsRecords() throws Exception {
        MainMenuActivity menu = Backend.launch(MainMenuActivity.class, "TST 1", "7");
        // Under Robolectric, choosing Reports from the drawer only records a started intent; the
        // next line builds the report screen from that intent.
        UIComponenets.setDrawerNavigation(menu, menu, "Reports", "TST 1", "7");
        ReportResultsActivity activity = Robolectric.buildActivity(ReportResultsActivity.class, Backend.nextStarted(menu)).setup().get();
        ((MapView) activity.findViewById(R.id.report_mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        Backend.await(() -> map[0] != null && map[0].getPolylines().size() == 1);

        // Records arrive newest first; the route runs oldest first, and the one older than a day is left out.
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        // Three points remain: the route begins at latitude 31.1 and ends at 31.3.
        assertEquals(3, route.size());
        assertEquals(31.1, route.get(0).latitude, 0);
        assertEquals(31.3, route.get(2).latitude, 0);
        // The car marker is titled with the registration and starts at the route's first point.
        Marker car = map[0].getMarkers().get(0);
        assertEquals("TST 1", car.getTitle());
        assertEquals(31.1, car.getPosition().latitude, 0);

        RecyclerView records = (RecyclerView) activity.findViewById(R.id.report_results_recyleview);
        // The list holds three rows, the same count as the route's points. The await lets the
        // RecyclerView lay out its rows before they are read.
        assertEquals(3, records.getAdapter().getItemCount());
        Backend.await(() -> ((TextView) records.getChildAt(0).findViewById(R.id.report_results_location_id)).getText().toString().equals("First"));
        assertEquals("Second", ((TextView) records.getChildAt(1).findViewById(R.id.report_results_location_id)).getText().toString());

        FloatingActionButton play = (FloatingActionButton) activity.findViewById(R.id.report_results_play);
        play.performClick();
        // The button's tag holds the drawable id it shows: pause while playing, play while
        // stopped.
        assertEquals(R.drawable.ic_av_pause, play.getTag(R.id.report_results_fab_tag));
        play.performClick();
        assertEquals(R.drawable.ic_av_play_arrow, play.getTag(R.id.report_results_fab_tag));
        // The replay was paused straight away, so five seconds of looper time must leave the car
        // at the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(31.1, car.getPosition().latitude, 0);

        // Played again without a pause, the replay reaches the last point within five seconds, and
        // the button returns to play by itself.
        play.performClick();
        assertEquals(R.drawable.ic_av_pause, play.getTag(R.id.report_results_fab_tag));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(31.3, car.getPosition().latitude, 0);
        assertEquals(R.drawable.ic_av_play_arrow, play.getTag(R.id.report_results_fab_tag));
    }

    @Test
    public void aFailedRequestClosesItsProgressAndSaysSo() throws Exception {
        // The menu is launched while the server still runs, so its drawer can be used after the
        // stop.
        MainMenuActivity menu = Backend.launch(MainMenuActivity.class, "TST 1", "7");
        Backend.stopTracking();
        Backend.launch(GeoFenceActivity.class, "TST 1", "7");
        // The geo fence screen words its failure differently from the report screen below.
        assertEquals("Service unavailable. Please check your internet connectiona and try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());

        // Cleared so that dialogMessage waits for the report screen's own dialog.
        ShadowDialog.reset();
        UIComponenets.setDrawerNavigation(menu, menu, "Reports", "TST 1", "7");
        Robolectric.buildActivity(ReportResultsActivity.class, Backend.nextStarted(menu)).setup();
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());
    }
}

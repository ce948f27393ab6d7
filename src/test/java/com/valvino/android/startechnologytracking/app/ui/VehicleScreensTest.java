/*
 * Tests the screens reached after sign-in, for the vehicles in the tracking test data: the vehicle
 * list, the main menu, the navigation drawer, the location, registration and IO detail screens,
 * and log out. Each test signs in through Backend first and keeps the session, so the log-out test
 * can ask the server whether it ended. Screens are launched with a registration and an id in their
 * intent. Each started intent is read with Backend.nextStarted, which waits for it and takes it
 * off the queue.
 */
package com.valvino.android.startechnologytracking.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.Backend;
import com.valvino.android.startechnologytracking.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Jobs 3 to 8 and 12: the vehicle list, the main menu, the drawer, the detail screens and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleScreensTest {

    /**
     * The session signed in before each test; only the log-out test reads it.
     */
    private String session;

    @Before
    public void signIn() throws Exception {
        Backend.start();
        session = Backend.signIn();
    }

    /**
     * findViewById returns the first view with the given id, so inside a list this gives the first
     * row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theVehicleListShowsEachVehicleAndOpensItsMenu() throws Exception {
        CarMenuActivity activity = Robolectric.setupActivity(CarMenuActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.car_menu_recyleview);
        // Two rows, one per vehicle in the test data, appear once the reply has been bound.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("TST 1", text(activity, R.id.car_menu_list_item_car_id));
        assertEquals("Test Street", ((TextView) list.getChildAt(0).findViewById(R.id.car_menu_list_item_location_id)).getText().toString());
        // The first vehicle's update is years old, so only the years unit is shown. The second
        // vehicle has an unreadable time.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.car_menu_list_item_update_time_id)).getText().toString().endsWith(" yrs "));
        assertEquals("No Time Set", ((TextView) list.getChildAt(1).findViewById(R.id.car_menu_list_item_update_time_id)).getText().toString());

        // Tapping a row passes that row's own registration and id on to the main menu.
        list.getChildAt(1).performClick();
        Intent opened = Backend.nextStarted(activity);
        assertEquals(MainMenuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("TST 2", opened.getStringExtra("car_reg"));
        assertEquals("8", opened.getStringExtra("car_id"));
    }

    @Test
    public void theMainMenuOpensEachScreenForTheSameVehicle() throws Exception {
        MainMenuActivity activity = Backend.launch(MainMenuActivity.class, "TST 1", "7");
        ListView list = (ListView) activity.findViewById(R.id.main_menu_list);
        // The menu has six entries, and position 3 is the report entry.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(null, 3, 3);
        Intent opened = Backend.nextStarted(activity);
        assertEquals(ReportResultsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("car_id"));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        // The report window must run exactly 24 hours and end within a minute of now; both ends
        // are written as day/month/year with seconds.
        long span = format.parse(opened.getStringExtra("report_to")).getTime() - format.parse(opened.getStringExtra("report_from")).getTime();
        assertEquals(24 * 3600 * 1000L, span);
        assertTrue(Math.abs(format.parse(opened.getStringExtra("report_to")).getTime() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void theDrawerListsTheScreensInOrderAndOpensTheChosenOne() throws Exception {
        // The drawer's titles and the screens they open, in menu order.
        String[] titles = {"Main Menu", "Location", "Registration", "IO Details", "Reports", "Car Controls", "Geo Fence"};
        Class<?>[] screens = {MainMenuActivity.class, LocationDetailsActivity.class, RegistrationDetailsActivity.class,
                IODetailsActivity.class, ReportResultsActivity.class, CarControlsActivity.class, GeoFenceActivity.class};
        IODetailsActivity activity = Backend.launch(IODetailsActivity.class, "TST 1", "7");
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view_io)).getMenu();
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            // Only the item for the current screen, IO Details at index 3, is checked.
            assertEquals(i == 3, menu.getItem(i).isChecked());
        }
        // Choosing each item, including the current screen's, must start that screen with the same
        // registration and id.
        for (int i = 0; i < titles.length; i++) {
            ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            // nextStarted consumes the intent, so each pass sees only the one its own tap started.
            Intent opened = Backend.nextStarted(activity);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("TST 1", opened.getStringExtra("car_reg"));
            assertEquals("7", opened.getStringExtra("car_id"));
        }
    }

    @Test
    public void theDetailScreensShowTheVehiclesReply() throws Exception {
        LocationDetailsActivity location = Backend.launch(LocationDetailsActivity.class, "TST 1", "7");
        // The await waits until the location reply has been bound, and each label keeps its
        // prefix.
        Backend.await(() -> text(location, R.id.location_details_place_id).equals("Place: Test Street"));
        assertEquals("Speed: 42.5", text(location, R.id.location_details_speed_id));
        assertEquals("Time: 16/12/2026 09:30:00", text(location, R.id.location_details_time_id));

        RegistrationDetailsActivity registration = Backend.launch(RegistrationDetailsActivity.class, "TST 2", "8");
        // Vehicle 8's registration reply is checked through its make and chassis number.
        Backend.await(() -> text(registration, R.id.registration_details_make_id).equals("Make: Honda"));
        assertEquals("Chassis No: CH-2", text(registration, R.id.registration_details_chesis_id));

        IODetailsActivity io = Backend.launch(IODetailsActivity.class, "TST 1", "7");
        // IO values are shown without any prefix.
        Backend.await(() -> text(io, R.id.io_details_door_id).equals("Closed"));
        assertEquals("Moving", text(io, R.id.io_details_motion_id));
        assertEquals("North", text(io, R.id.io_details_direction_id));
    }

    @Test
    public void aFlagOtherThanOneIsAServiceError() throws Exception {
        // Vehicle 99 is not in the test data, so the reply's flag is not 1 and the door label
        // stays empty.
        IODetailsActivity io = Backend.launch(IODetailsActivity.class, "NONE", "99");
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertEquals("", text(io, R.id.io_details_door_id));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToSignIn() throws Exception {
        IODetailsActivity activity = Backend.launch(IODetailsActivity.class, "TST 1", "7");
        // action_settings is the log-out item: it opens sign-in, finishes the screen and removes
        // the stored session.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent opened = Backend.nextStarted(activity);
        assertEquals(FragmentMainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("session_id", null));
        // The server ends the session only once the log-out request arrives, so the check has to
        // wait for it.
        Backend.await(() -> !Backend.tracking.hasSession(session));
        assertFalse(Backend.tracking.hasSession(session));
    }
}

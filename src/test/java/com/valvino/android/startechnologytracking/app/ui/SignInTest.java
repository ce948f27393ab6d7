/*
 * Tests the sign-in form in FragmentMainActivity against the tracking server. The signIn helper
 * fills both fields and the remember box, taps the button and returns the activity. Each test then
 * reads what followed: the started activity, the stored preferences, or the dialog and field
 * marks. Failures range from an empty field, through refused credentials and an error reply, to a
 * stopped server and no network at all.
 */
package com.valvino.android.startechnologytracking.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.Backend;
import com.valvino.android.startechnologytracking.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 1 and 2: sign in and remember me, and the ways sign-in is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Only the server is started, because signing in is what these tests do themselves.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private FragmentMainActivity signIn(String username, String password, boolean remember) {
        // setupActivity runs the activity through create, start and resume, so any remembered
        // values are already in the form when it is filled.
        FragmentMainActivity activity = Robolectric.setupActivity(FragmentMainActivity.class);
        ((TextView) activity.findViewById(R.id.input_username)).setText(username);
        ((TextView) activity.findViewById(R.id.input_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.main_remember_id)).setChecked(remember);
        activity.findViewById(R.id.signin_button).performClick();
        return activity;
    }

    @Test
    public void signInStoresTheSessionAndOpensTheVehicleList() throws Exception {
        // tester and secret are the credentials the test data accepts, the same ones
        // Backend.signIn uses.
        FragmentMainActivity activity = signIn("tester", "secret", false);
        assertEquals(CarMenuActivity.class.getName(), Backend.nextStarted(activity).getComponent().getClassName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored session must be one the server issued, and total_cars must be stored as the
        // string "2".
        assertTrue(Backend.tracking.hasSession(preferences.getString("session_id", null)));
        assertEquals("2", preferences.getString("total_cars", null));
    }

    @Test
    public void rememberMeRefillsTheFormWithoutStoringPlainText() throws Exception {
        // nextStarted waits until sign-in completes, so the remember choice has been saved before
        // the next form opens.
        Backend.nextStarted(signIn("tester", "secret", true));
        FragmentMainActivity next = Robolectric.setupActivity(FragmentMainActivity.class);
        assertEquals("tester", ((TextView) next.findViewById(R.id.input_username)).getText().toString());
        assertEquals("secret", ((TextView) next.findViewById(R.id.input_password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.main_remember_id)).isChecked());
        // The user-info preferences are read as a whole. Neither credential nor the word password
        // may appear in them, yet the form must still be refilled with both.
        String stored = next.getSharedPreferences("user-info", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains("secret") || stored.contains("tester") || stored.contains("password"));

        // Signing in again without the box ticked must clear what was remembered: the next form
        // opens empty and unticked.
        Backend.nextStarted(signIn("tester", "secret", false));
        FragmentMainActivity forgotten = Robolectric.setupActivity(FragmentMainActivity.class);
        assertEquals("", ((TextView) forgotten.findViewById(R.id.input_username)).getText().toString());
        assertFalse(((CheckBox) forgotten.findViewById(R.id.main_remember_id)).isChecked());
    }

    @Test
    public void anEmptyFieldMarksBothFields() throws Exception {
        FragmentMainActivity activity = signIn("tester", "", false);
        assertEquals("Both fields are required. Please try again.", Backend.dialogMessage());
        // Index 2 of the compound drawables is the end one. Both fields get a mark even though
        // only the password is empty.
        assertNotNull(((TextView) activity.findViewById(R.id.input_username)).getCompoundDrawables()[2]);
        assertNotNull(((TextView) activity.findViewById(R.id.input_password)).getCompoundDrawables()[2]);
        // The form must not start any activity when a field is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedLoginSaysSo() throws Exception {
        FragmentMainActivity activity = signIn("tester", "wrong", false);
        assertEquals("Invalid username or password, please try again.", Backend.dialogMessage());
        // No session may be stored after a refused login.
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("session_id", null));
    }

    @Test
    public void anHttpErrorIsAServiceError() throws Exception {
        // With data holding only an empty vehicle list, the login is expected to come back as an
        // error status rather than a refusal. The message must then be the service one.
        Backend.tracking.load("{\"vehicles\": []}");
        signIn("tester", "secret", false);
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
    }

    @Test
    public void anUnreachableServerIsAServiceError() throws Exception {
        // A stopped server makes the request fail in transport, and the progress dialog must be
        // gone as well.
        Backend.stopTracking();
        signIn("tester", "secret", false);
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());
    }

    @Test
    public void noNetworkIsSaidBeforeAnyRequest() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the form answers before any request is made. CarMenuActivity
        // makes the same check but words its dialog differently.
        shadowOf(manager).setActiveNetworkInfo(null);
        signIn("tester", "secret", false);
        assertEquals("Please check your internet connection.", Backend.dialogMessage());
        Robolectric.setupActivity(CarMenuActivity.class);
        assertEquals("Please check your internet connection and try again later.", Backend.dialogMessage());
    }
}

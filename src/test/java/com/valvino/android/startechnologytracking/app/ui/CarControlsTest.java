/*
 * Drives CarControlsActivity against the tracking server that Backend reloads before each test.
 * Each test signs in, opens the screen for a vehicle, and waits until a button gains its click
 * listener; the tests treat this as the moment the status and rights replies have been applied.
 * Labels and background colours are then compared with the loaded data. Taps send commands, whose
 * effect is read back by launching the screen again. Failed requests must end in the service
 * dialog with no progress dialog left showing.
 */
package com.valvino.android.startechnologytracking.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.valvino.android.startechnologytracking.app.Backend;
import com.valvino.android.startechnologytracking.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9: status sets the labels, rights enable or grey the buttons, a tap sends the command.
 */
@RunWith(RobolectricTestRunner.class)
public class CarControlsTest {

    /**
     * Backend.start reloads tracking-test.json, so commands sent in one test do not change the
     * status seen by the next.
     */
    @Before
    public void signIn() throws Exception {
        Backend.start();
        Backend.signIn();
    }

    /**
     * Fails with ClassCastException if a button's background is not a plain ColorDrawable.
     */
    private static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void aTapSendsTheCommandThatTheStatusThenReports() throws Exception {
        CarControlsActivity activity = Backend.launch(CarControlsActivity.class, "TST 1", "7");
        Button engine = (Button) activity.findViewById(R.id.car_controls_engine_btn_id);
        Button siren = (Button) activity.findViewById(R.id.car_controls_car_siren_btn_id);
        Backend.await(engine::hasOnClickListeners);
        assertEquals("ON", engine.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.car_controls_green), color(engine));
        assertEquals("OFF", siren.getText().toString());

        // Backend.dialogMessage waits for the confirmation dialog, so the label flip from ON to
        // OFF is checked only after the reply.
        engine.performClick();
        assertEquals("Your request has been sent and will be executed in few mins.", Backend.dialogMessage());
        assertEquals("OFF", engine.getText().toString());
        siren.performClick();
        assertEquals("Your request has been sent and will be executed in few mins.", Backend.dialogMessage());
        assertEquals("ON", siren.getText().toString());

        // A fresh launch reads the status from the server again. OFF and ON here therefore prove
        // that both commands reached it, and both buttons now show red.
        CarControlsActivity again = Backend.launch(CarControlsActivity.class, "TST 1", "7");
        Button engineAgain = (Button) again.findViewById(R.id.car_controls_engine_btn_id);
        Backend.await(engineAgain::hasOnClickListeners);
        assertEquals("OFF", engineAgain.getText().toString());
        assertEquals(again.getResources().getColor(R.color.car_controls_red), color(engineAgain));
        Button sirenAgain = (Button) again.findViewById(R.id.car_controls_car_siren_btn_id);
        assertEquals("ON", sirenAgain.getText().toString());
        assertEquals(again.getResources().getColor(R.color.car_controls_red), color(sirenAgain));
    }

    @Test
    public void controlsWithoutRightsAreGreyedOut() throws Exception {
        // Vehicle 8 lacks the engine right but has the lock and siren rights. The lock's listener
        // is therefore what signals that the rights were applied.
        CarControlsActivity activity = Backend.launch(CarControlsActivity.class, "TST 2", "8");
        Button engine = (Button) activity.findViewById(R.id.car_controls_engine_btn_id);
        Button lock = (Button) activity.findViewById(R.id.car_controls_car_lock_btn_id);
        Backend.await(lock::hasOnClickListeners);
        assertFalse(engine.isClickable());
        assertFalse(engine.hasOnClickListeners());
        assertEquals(activity.getResources().getColor(R.color.diabled_btn), color(engine));
        assertTrue(((Button) activity.findViewById(R.id.car_controls_car_siren_btn_id)).hasOnClickListeners());
    }

    @Test
    public void aFailedRequestClosesItsProgressAndIsAServiceError() throws Exception {
        CarControlsActivity activity = Backend.launch(CarControlsActivity.class, "TST 1", "7");
        Button engine = (Button) activity.findViewById(R.id.car_controls_engine_btn_id);
        Backend.await(engine::hasOnClickListeners);
        // The server is stopped after the screen has loaded, so only the tap's request fails in
        // transport.
        Backend.stopTracking();
        engine.performClick();
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());

        // Without the reset, dialogMessage would return the previous dialog at once.
        ShadowDialog.reset();
        Backend.launch(CarControlsActivity.class, "TST 1", "7");
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());

        // The status arrives, but the rights reply can't be read.
        Backend.start();
        // start builds a new server because stopTracking cleared the field. The extra empty "flag"
        // array inside rights leaves the status readable but makes the rights reply unreadable.
        Backend.tracking.load(Backend.read("tracking-test.json").replace("\"rights\": {", "\"rights\": {\"flag\": [], "));
        // Signs in again against the restarted server before launching.
        Backend.signIn();
        ShadowDialog.reset();
        CarControlsActivity unreadable = Backend.launch(CarControlsActivity.class, "TST 1", "7");
        assertEquals("Service unavailable, please try again later.", Backend.dialogMessage());
        assertFalse(Backend.progressShowing());
        // The status was still applied: the engine keeps its ON label even though the rights reply
        // failed.
        assertEquals("ON", ((Button) unreadable.findViewById(R.id.car_controls_engine_btn_id)).getText().toString());
    }
}

package com.valvino.android.startechnologytracking.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.AppHost;
import stubs.StackExchangeServer;
import stubs.TrackingServer;

/**
 * The stand-in servers of stubs/, started on the addresses the app names (stubs/hosts points them
 * at this machine) and loaded afresh with the tests' own data before each test, and what the
 * tests share to drive the app.
 */
public final class Backend {

    public static TrackingServer tracking;
    public static StackExchangeServer stackExchange;

    public static synchronized void start() throws Exception {
        AppHost.prepare();
        if (tracking == null) {
            tracking = new TrackingServer(80, read("tracking-test.json"));
        } else {
            tracking.load(read("tracking-test.json"));
        }
        if (stackExchange == null) {
            stackExchange = new StackExchangeServer(443, read("questions-test.json"), "target/stubs.p12");
        } else {
            stackExchange.load(read("questions-test.json"));
        }
    }

    /**
     * Stops the tracking stand-in, so that the app's requests fail in transport; start brings it back.
     */
    public static void stopTracking() {
        tracking.stop();
        tracking = null;
    }

    public static String read(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Signs in as the test user through the app's own API and stores the session as sign-in does.
     */
    public static String signIn() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String session = StarTechApiController.buildRetrofit(context.getString(R.string.web_base_address), StarTechApiController.setLoggers())
                .create(StarTechTrackingAPI.class).loginUser("app", "mac", "tester", "secret").execute().body().getSessionVar();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("session_id", session).putString("total_cars", "2").commit();
        return session;
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from the servers.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            held = condition.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    public static <T extends Activity> T launch(Class<T> screen, String carReg, String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("car_reg", carReg).putExtra("car_id", carId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The message of the newest dialog once it is not a progress dialog.
     */
    public static String dialogMessage() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Whether a progress dialog is still on screen.
     */
    public static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}

package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts both stand-in servers with the sample data of stubs/data,
 * launches the manifest's launcher activity in Robolectric, the app's host here, and saves a
 * picture of its screen as target/start-screen.png. With -Dusername and -Dpassword it then signs
 * in as that user and saves the screen it lands on as target/signed-in-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TrackingServer tracking = new TrackingServer(80, read("stubs/data/tracking.json"));
        StackExchangeServer stackExchange = new StackExchangeServer(443, read("stubs/data/questions.json"), "target/stubs.p12");
        try {
            AppHost.prepare();
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            save(activity, "target/start-screen.png");

            String username = System.getProperty("username");
            if (username != null) {
                ((TextView) activity.findViewById(R.id.input_username)).setText(username);
                ((TextView) activity.findViewById(R.id.input_password)).setText(System.getProperty("password"));
                activity.findViewById(R.id.signin_button).performClick();
                Intent next = null;
                for (int i = 0; i < 200 && next == null; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    save(activity, "target/signed-in-screen.png");
                    return;
                }
                Activity landed = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                save(landed, "target/signed-in-screen.png");
            }
        } finally {
            tracking.stop();
            stackExchange.stop();
        }
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved as " + new File(path).getAbsolutePath());
    }
}

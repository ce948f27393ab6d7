package stubs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Part of the Robolectric host that runs the app here. AppCompat 23.2.1 wraps each activity's
 * Resources in TintResources, which loads drawable classes through the JVM's system class loader:
 * on a device that is the framework's, here it holds plain framework classes that Robolectric's
 * sandbox does not own (a ProgressBar then fails to inflate). Before each activity is created,
 * its wrapped Resources are pointed at the activity's own class loader.
 */
public final class AppHost {

    public static void prepare() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                ReflectionHelpers.setField(activity.getResources(), "mClassLoader", activity.getClassLoader());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

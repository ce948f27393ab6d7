package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (a crash-report service, not served): with() starts no kit and reports
 * nothing anywhere.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}

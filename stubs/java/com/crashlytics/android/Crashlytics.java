package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (a crash-report service, not served): a kit that reports nothing.
 */
public class Crashlytics extends Kit {
}

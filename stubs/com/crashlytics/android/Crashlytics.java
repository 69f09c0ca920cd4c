/*
 * Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (crash reporting can't be had
 * here): a reported exception is logged.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}

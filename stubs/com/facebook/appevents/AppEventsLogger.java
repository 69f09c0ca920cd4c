/*
 * Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (analytics can't be had
 * here): an activation is logged.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "app activated: " + application.getPackageName());
    }
}

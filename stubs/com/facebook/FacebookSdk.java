/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookSdk (Facebook's services can't be had
 * here): initialising it is logged.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialized for " + context.getPackageName());
    }
}

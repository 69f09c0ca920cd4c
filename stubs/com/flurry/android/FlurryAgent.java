/*
 * Stand-in for Flurry's com.flurry.android.FlurryAgent (analytics can't be had here): the values
 * it is given are logged.
 */
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {

    public static void setGender(byte gender) {
        Log.i("FlurryAgent", "gender " + gender);
    }
}

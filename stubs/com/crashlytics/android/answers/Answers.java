/*
 * Stand-in for Answers' com.crashlytics.android.answers.Answers (analytics can't be had here):
 * a custom event is logged.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event " + event);
    }
}

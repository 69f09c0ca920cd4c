/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.Trigger (see GooglePlayDriver
 * here): makes a job's trigger.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window " + windowStart + ".." + windowEnd);
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}

/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.Trigger (see GooglePlayDriver
 * here): makes a job's trigger.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger();
    }
}

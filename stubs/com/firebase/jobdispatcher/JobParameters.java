/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobParameters (the scheduling
 * host, Google Play services, can't be had here): what a started job is told.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    String getTag();

    Bundle getExtras();
}

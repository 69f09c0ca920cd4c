/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobParameters (the scheduling
 * host, Google Play services, can't be had here): the job that a started job service is handed.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}

/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.JobTrigger (see
 * GooglePlayDriver here): when a job is to run; the host here runs a job when a test asks.
 */
package com.firebase.jobdispatcher;

public class JobTrigger {
}

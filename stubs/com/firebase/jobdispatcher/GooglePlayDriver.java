/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.GooglePlayDriver: the real
 * driver hands jobs to Google Play services, the host that runs them, which can't be had here.
 * This one keeps each scheduled job by tag (a new one with the same tag replaces it when it asks
 * to), and gives the intent by which the host runs a job: it starts the job's service with
 * ACTION_EXECUTE and the job's tag, and JobService calls onStartJob.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {

    private static final Map<String, Job> SCHEDULED = new HashMap<>();

    public GooglePlayDriver(Context context) {
    }

    void schedule(Job job) {
        synchronized (SCHEDULED) {
            if (job.shouldReplaceCurrent() || !SCHEDULED.containsKey(job.getTag())) {
                SCHEDULED.put(job.getTag(), job);
            }
        }
    }

    static Job getJob(String tag) {
        synchronized (SCHEDULED) {
            return SCHEDULED.get(tag);
        }
    }

    /**
     * The intent by which the host starts the service of the job scheduled with this tag.
     */
    public static Intent executeIntent(Context context, String tag) {
        return new Intent(JobService.ACTION_EXECUTE).setClass(context, getJob(tag).getService())
                .putExtra(JobService.EXTRA_TAG, tag);
    }
}

/*
 * Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.GooglePlayDriver: the real
 * driver hands jobs to Google Play services, the host that runs them, which can't be had here.
 * This one keeps each scheduled job by tag (a new one with the same tag replaces it when it asks
 * to), and runs a job the way the host does: it starts the job's service with ACTION_EXECUTE and
 * the job's tag, and JobService calls onStartJob.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GooglePlayDriver {

    private static final Map<String, Job> SCHEDULED = new LinkedHashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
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

    public static List<Job> getScheduledJobs() {
        synchronized (SCHEDULED) {
            return new ArrayList<>(SCHEDULED.values());
        }
    }

    /**
     * The intent by which the host starts a scheduled job's service.
     */
    public Intent executeIntent(Job job) {
        return new Intent(JobService.ACTION_EXECUTE)
                .setClass(context, job.getService())
                .putExtra(JobService.EXTRA_TAG, job.getTag());
    }
}

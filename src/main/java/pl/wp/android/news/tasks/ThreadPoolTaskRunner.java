/*
 * TaskRunner backed by a given thread pool for background work and a main-looper Handler for
 * main-thread work.
 */
package pl.wp.android.news.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolTaskRunner implements TaskRunner {
    private ThreadPoolExecutor executor;
    private Handler mainHandler;
    public ThreadPoolTaskRunner(ThreadPoolExecutor executor) {
        this.executor = executor;
        // Bound to the main looper, so posted runnables run on the main thread whichever thread
        // calls runOnMainThread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}

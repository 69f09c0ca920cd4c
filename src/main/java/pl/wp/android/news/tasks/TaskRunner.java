/*
 * Abstraction for posting work to the main thread or to a background thread.
 */
package pl.wp.android.news.tasks;

public interface TaskRunner {
    void runOnMainThread(Runnable runnable);
    void runInBackground(Runnable runnable);
}

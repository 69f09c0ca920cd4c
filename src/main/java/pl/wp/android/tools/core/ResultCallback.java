/*
 * Receives a task's outcome: subclasses must implement onResult, while by default onCached does
 * nothing and onError prints the stack trace and logs the task name.
 */
package pl.wp.android.tools.core;

public abstract class ResultCallback<T> {
    protected final static Logger log = Logger.forTag("DataHandler");

    public void onCached(long taskId, T result, boolean downloaded) {
    }

    public abstract void onResult(long taskId, T result, boolean downloaded);

    public void onError(long taskId, String name, Exception e) {
        if (e != null)
            e.printStackTrace();
        log.error("Default error handler: " + name);
    }
}

/*
 * Runs named background tasks on a supplied ExecutorService and reports results through a
 * ResultCallback on the thread that built the executor. A Task subclass implements compute and
 * calls notifySuccess or notifyError itself. execute hands the task to the executor and returns
 * its id, and run turns thrown exceptions and OutOfMemoryError into onError. Task is an inner
 * class, so each task uses its enclosing executor's service and handler.
 */
package pl.wp.android.tools.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncExecutor {
    /**
     * This counter is shared by every AsyncExecutor, so task ids are unique within the process,
     * counting up from 0.
     */
    private static AtomicLong nextTaskId = new AtomicLong(0);
    protected final Context context;
    protected final SharedPreferences prefs;
    protected Logger log = Logger.forClass(this);
    protected ExecutorService executor;
    protected Handler handler;

    public AsyncExecutor(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
        prefs = context.getSharedPreferences(getClass().getSimpleName(), 0);
        // The handler is bound to the looper of the constructing thread, so the constructor must
        // run on a thread that has a looper, such as the main thread.
        handler = new Handler();
    }



    public abstract class Task<T> implements Runnable {

        private final String name;
        private final ResultCallback<T> callback;


        private final long taskId;


        public Task(String name, ResultCallback<T> callback) {
            this.name = name;
            this.callback = callback;
            taskId = nextTaskId.getAndIncrement();
        }

        /**
         * The id is returned at once; compute runs later on an executor thread with the same id.
         */
        public long execute() {
            executor.execute(this);
            return taskId;
        }

        public abstract void compute(long taskId) throws Exception;

        protected void notifyError(final Exception e) {
            if (handler != null && callback != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(taskId, name, e);
                    }
                });
        }

        /**
         * onCached runs synchronously on the calling worker thread, before onResult is posted to
         * the handler thread. downloaded is false for a result read from the cache and true for
         * one read after a download.
         */
        protected void notifySuccess(final T result, final boolean downloaded) {
            if (callback != null) {
                callback.onCached(taskId, result, downloaded);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(taskId, result, downloaded);
                    }
                });
            }

        }

        @Override
        public void run() {
            // run never calls notifySuccess, so a compute that returns without notifying leaves
            // the callback silent.
            try {
                compute(taskId);
            } catch (Exception e) {
                notifyError(e);
            } catch (OutOfMemoryError me) {
                System.gc();
                if (callback != null) {
                    notifyError(new Exception("OutOfMemoryError"));
                }
            }
        }


    }
}

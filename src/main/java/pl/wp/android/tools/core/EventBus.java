/*
 * Process-wide event bus: listeners register with a set of enum interests, and dispatch posts each
 * matching listener's onEvent to the main thread. Listeners are held through weak references, so
 * registering does not keep them alive. References whose targets were collected are pruned at the
 * start of every operation, and all access to the list is synchronized on it.
 */
package pl.wp.android.tools.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class EventBus {

    // Synchronized singleton
    private static volatile EventBus instance;
    /**
     * The list is static but is created by the private constructor, so getInstance must run before
     * any other method touches it.
     */
    private static ArrayList<WeakReference<EnumEventListener>> listeners;
    private static Handler mainHandler;

    private EventBus() {
        listeners = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    // This is called from within a synchronized context
    private void pruneListeners() {
        ArrayList<WeakReference<EnumEventListener>> escapees = new ArrayList<>();
        for (WeakReference<EnumEventListener> l : listeners) {
            if (l.get() == null)
                escapees.add(l);
        }
        listeners.removeAll(escapees);
    }

    public int dispatch(final Enum event, final Object data) {
        synchronized (listeners) {
            pruneListeners();
            int dispatched = 0;

            // A listener with null interests never receives events. The returned count is of posts
            // made, not of handlers already run, because delivery is asynchronous.
            for (WeakReference<EnumEventListener> l : listeners) {
                final EnumEventListener listener = l.get();
                if (listener != null && listener.getInterests() != null && listener.getInterests().contains(event)) {
                    dispatched++;
                    // Make sure all events are posted and all listener are
                    // informed from main UI thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEvent(event, data);
                        }
                    });
                }
            }

            return dispatched;
        }
    }

    public void unregister(EnumEventListener listener) {
        synchronized (listeners) {
            pruneListeners();
            for (WeakReference<EnumEventListener> l : listeners) {
                EnumEventListener l2 = l.get();
                if (l2 != null) {
                    if (l2 == listener) {
                        // The break is needed: removing from the list while the for-each loop
                        // continues would make the iterator throw ConcurrentModificationException.
                        listeners.remove(l);
                        break;
                    }
                }
            }
        }
    }

    public boolean register(EnumEventListener listener) {
        synchronized (listeners) {
            pruneListeners();
            // Compares by identity; registering the same object twice returns false and leaves one
            // entry.
            for (WeakReference<EnumEventListener> l : listeners) {
                EnumEventListener l2 = l.get();
                if (l2 != null) {
                    if (l2 == listener)
                        return false;
                }
            }
            listeners.add(new WeakReference<>(listener));
            return true;
        }
    }

}

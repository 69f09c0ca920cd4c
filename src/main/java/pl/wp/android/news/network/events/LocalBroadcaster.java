/*
 * Routes app-wide events through LocalBroadcastManager, mapping each EventType to the action
 * "pl.wp.android.news.propagate." plus the type name. register wraps a listener in an
 * EventReceiver filtered on that action and keeps it in a list, so that unregister can find it
 * again. send broadcasts an intent with no extras. init must be called before any other static
 * method, since each one dereferences instance; calling it again replaces the instance, and later
 * unregister calls see only receivers added after that.
 */
package pl.wp.android.news.network.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcaster {
  private final static String TAG = LocalBroadcaster.class.getSimpleName();
  private static LocalBroadcaster instance;

  private List<EventReceiver> listeners = new ArrayList<>();
  private Context appContext;

  private LocalBroadcaster(Context context) {
    // Stores the application context rather than the caller's, so the singleton does not keep the
    // caller alive.
    appContext = context.getApplicationContext();
  }

  public static void init(Context context) {
    instance = new LocalBroadcaster(context);
  }

  public static void send(EventType eventType) {
    instance.broadcast(eventType);
  }

  public static void register(EventType eventType, EventListener listener) {
    instance.addReceiver(eventType, listener);
  }

  private void broadcast(EventType type) {
    // This action string must match the one built in addReceiver exactly, or no receiver's filter
    // matches it.
    Intent broadcast = new Intent("pl.wp.android.news.propagate." + type);
    LocalBroadcastManager.getInstance(appContext).sendBroadcast(broadcast);
  }

  public static void unregister(EventType eventType, EventListener listener) {
    instance.removeReceiver(eventType, listener);
  }

  private void addReceiver(EventType type, EventListener listener) {
    EventReceiver receiver = new EventReceiver(type, listener);
    IntentFilter filter = new IntentFilter("pl.wp.android.news.propagate." + type);
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
    manager.registerReceiver(receiver, filter);
    // Registering the same listener twice for a type adds two receivers, and each unregister call
    // removes only the first match.
    listeners.add(receiver);
    Log.v(TAG, "Registered receiver for event: " + type);
  }

  private void removeReceiver(EventType type, EventListener listener) {
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);
    for (EventReceiver receiver : listeners) {
      if (receiver.matches(type, listener)) {
        manager.unregisterReceiver(receiver);
        // The break right after this removal keeps the for-each iterator from being used on the
        // modified list.
        listeners.remove(receiver);
        break;
      }
    }

    // Logged even when no receiver matched.
    Log.v(TAG, "Unregistered receiver for event: " + type);
  }

  private static class EventReceiver extends BroadcastReceiver {

    private EventType eventType;
    private EventListener listener;

    public EventReceiver(EventType type, EventListener listener) {
      eventType = type;
      this.listener = listener;
    }

    public boolean matches(EventType type, EventListener listener) {
      // Compares the listener by reference, so unregister must pass the same instance that was
      // given to register.
      return type == eventType && listener == this.listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.v(LocalBroadcaster.TAG, "Received event: " + eventType);
      // Data is always null because the broadcast carries no extras.
      listener.onEvent(eventType, null);
    }
  }
}

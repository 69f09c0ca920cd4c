/*
 * Keeps the device's network state in static fields, so any code can read the last known state
 * through the static getters without holding this receiver. The constructor seeds the connected
 * flag and a connection-type code from the current ConnectivityManager state. Each received
 * broadcast recomputes both, dispatches the boolean through EventBus and then sends
 * INTERNET_CONNECTION_CHANGED through LocalBroadcaster. LocalBroadcaster.init must have run before
 * a broadcast arrives, because send uses its static instance.
 */
package pl.wp.android.news.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.network.events.LocalBroadcaster;
import pl.wp.android.tools.core.EventBus;

public class ConnectivityReceiver extends BroadcastReceiver {
  /**
   * Starts true, so isConnected reports a connection before any instance is built; every
   * constructor and broadcast overwrites it for all callers.
   */
  private static boolean connected = true;
  private static String connectionType;

  public ConnectivityReceiver(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
    connected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    connectionType = determineConnectionType(context);
  }

  public static boolean isConnected() {
    return connected;
  }

  private boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }

  public static String getConnectionType() {
    // The field is null only until an instance has been constructed, so the getter then answers
    // "2" (other).
    return connectionType == null ? "2" : connectionType;
  }

  /**
   * 0 - mobile 1 - wifi 2 - other
   */
  private String determineConnectionType(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo activeWifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    // Wi-Fi is checked first, so when Wi-Fi and mobile are both connected or connecting the result
    // is "1".
    if (activeWifiNetInfo != null && activeWifiNetInfo.isConnectedOrConnecting()) {
      return "1";
    } else if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
      return "0";
    }
    return "2";
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    connected = isNetworkConnected(context);
    connectionType = determineConnectionType(context);
    // EventBus listeners get the new boolean here, before the payload-free local broadcast below
    // is sent.
    EventBus.getInstance().dispatch(WeatherDataRepository.EventType.CONNECTION_STATUS_CHANGED,
        Boolean.valueOf(connected));
    LocalBroadcaster.send(EventType.INTERNET_CONNECTION_CHANGED);
  }
}

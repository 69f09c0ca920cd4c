/*
 * Callback that LocalBroadcaster invokes with the received event type and null data.
 */
package pl.wp.android.news.network.events;

public interface EventListener {
  void onEvent(EventType eventType, Object data);
}

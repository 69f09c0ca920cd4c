/*
 * Event names that LocalBroadcaster appends to its intent actions to route broadcasts.
 */
package pl.wp.android.news.network.events;

public enum EventType {
  INTERNET_CONNECTION_CHANGED,
  WEATHER_CITY_SELECTED,
  LOCATION_PERMISSION_GRANTED,
  LOCATION_CHANGED,
  LOCATION_BAN
}

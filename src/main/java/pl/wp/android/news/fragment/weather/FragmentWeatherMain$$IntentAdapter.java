/*
 * Copies the required BUNDLE_WEATHER_NAME string extra from an intent into mCityName, throwing
 * IllegalStateException when the intent is null or lacks that extra.
 */
package pl.wp.android.news.fragment.weather;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class FragmentWeatherMain$$IntentAdapter<T extends FragmentWeatherMain> implements IntentBinding<T> {
  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    // hasExtra is true even when the stored string is null, so mCityName can still end up null.
    if (!intent.hasExtra("BUNDLE_WEATHER_NAME")) {
      throw new IllegalStateException("Required Extra with key 'BUNDLE_WEATHER_NAME' was not found for 'mCityName'.If this is not required add '@NotRequired' annotation.");
    }
    target.mCityName = intent.getStringExtra("BUNDLE_WEATHER_NAME");
  }
}

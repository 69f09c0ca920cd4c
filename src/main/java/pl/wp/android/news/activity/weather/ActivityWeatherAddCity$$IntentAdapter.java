/*
 * Fills the add-city screen's city id and name from the Intent that started it, and fails with
 * IllegalStateException if the Intent is null or either extra is missing. These extra keys differ
 * from the saved-state keys, so every caller that opens the screen must put both "BUNDLE_CITY_ID"
 * and "BUNDLE_WEATHER_NAME".
 */
package pl.wp.android.news.activity.weather;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class ActivityWeatherAddCity$$IntentAdapter<T extends ActivityWeatherAddCity>
    implements IntentBinding<T> {

  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    { String key = "BUNDLE_CITY_ID";
      if (!intent.hasExtra(key)) {
        throw new IllegalStateException("Required Extra with key '" + key + "' was not found for 'mCityId'.If this is not required add '@NotRequired' annotation.");
      }
      // Presence was checked above, so the current field value is only the fallback getIntExtra
      // returns when the extra is not an int.
      target.mCityId = intent.getIntExtra(key, target.mCityId);
    }

    { String key = "BUNDLE_WEATHER_NAME";
      if (!intent.hasExtra(key)) {
        throw new IllegalStateException("Required Extra with key '" + key + "' was not found for 'mCityName'.If this is not required add '@NotRequired' annotation.");
      }
      target.mCityName = intent.getStringExtra(key);
    }
  }
}

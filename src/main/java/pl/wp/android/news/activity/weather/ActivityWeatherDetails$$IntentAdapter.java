/*
 * Binds the details screen's city id, city name and starting page from the launching Intent. All
 * three extras must be present, under "BUNDLE_CITY_ID", "BUNDLE_WEATHER_NAME" and "position"; a
 * null Intent or any missing key throws IllegalStateException. These are the extras that
 * openDetails and onItemClick in the add-city screen put.
 */
package pl.wp.android.news.activity.weather;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class ActivityWeatherDetails$$IntentAdapter<T extends ActivityWeatherDetails>
    implements IntentBinding<T> {

  @Override public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    { String key = "BUNDLE_CITY_ID";
      if (!intent.hasExtra(key)) {
        throw new IllegalStateException("Required Extra with key '" + key + "' was not found for 'mCityId'.If this is not required add '@NotRequired' annotation.");
      }
      target.mCityId = intent.getIntExtra(key, target.mCityId);
    }

    { String key = "BUNDLE_WEATHER_NAME";
      if (!intent.hasExtra(key)) {
        throw new IllegalStateException("Required Extra with key '" + key + "' was not found for 'mCityName'.If this is not required add '@NotRequired' annotation.");
      }
      target.mCityName = intent.getStringExtra(key);
    }

    { String key = "position";
      if (!intent.hasExtra(key)) {
        throw new IllegalStateException("Required Extra with key '" + key + "' was not found for 'mPosition'.If this is not required add '@NotRequired' annotation.");
      }
      // Presence is checked first, so the existing mPosition is only the fallback when the extra
      // is not an int.
      target.mPosition = intent.getIntExtra(key, target.mPosition);
    }
  }
}

/*
 * Copies the add-city screen's city id and name into a saved-state Bundle and back, so both fields
 * survive the activity being recreated. saveInstanceState writes them under two fixed keys, and
 * restoreInstanceState reads the same two keys. The keys in both methods must match, because
 * restoring throws IllegalStateException when either key is absent. A null Bundle on restore
 * leaves the fields as they are.
 */
package pl.wp.android.news.activity.weather;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class ActivityWeatherAddCity$$BundleAdapter<T extends ActivityWeatherAddCity>
    implements BundleBinding<T> {

  @Override public void bindArguments(T target, Bundle args) {
    if (args == null) {
      args = new Bundle();
    }

  }

  @Override public void restoreInstanceState(T target, Bundle bundle) {
    if (bundle == null) return;
    { String key = "BUNDLE_M_CITY_ID";
      // The id key is checked and assigned before the name key, so a Bundle that has only the id
      // still sets mCityId before the name check throws.
      if (!bundle.containsKey(key)) {throw new IllegalStateException("Required Bundle value with key '" + key + "' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");}
      target.mCityId = bundle.getInt(key);
    }
    { String key = "BUNDLE_M_CITY_NAME";
      if (!bundle.containsKey(key)) {throw new IllegalStateException("Required Bundle value with key '" + key + "' was not found for 'mCityName'. If this field is not required add '@NotRequired' annotation");}
      target.mCityName = bundle.getString(key);
    }
  }

  @Override public void saveInstanceState(T target, Bundle bundle) {
    bundle.putInt("BUNDLE_M_CITY_ID", target.mCityId);
    bundle.putString("BUNDLE_M_CITY_NAME", target.mCityName);
  }
}

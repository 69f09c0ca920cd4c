/*
 * Binds the required city id from the arguments and saves and restores both the city id and the
 * city name in instance state. The name is not read from arguments here. Missing keys throw
 * IllegalStateException.
 */
package pl.wp.android.news.fragment.weather;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class FragmentWeatherMain$$BundleAdapter<T extends FragmentWeatherMain> implements BundleBinding<T> {
  @Override public void bindArguments(T target, Bundle arguments) {
    if (arguments == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    if (!arguments.containsKey("BUNDLE_CITY_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_CITY_ID' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCityId = arguments.getInt("BUNDLE_CITY_ID");
  }

  @Override public void restoreInstanceState(T target, Bundle savedState) {
    // A null bundle returns early. A bundle written by saveInstanceState always has both keys,
    // because a null name is still stored under its key.
    if (savedState == null) return;
    if (!savedState.containsKey("BUNDLE_M_CITY_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_CITY_ID' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCityId = savedState.getInt("BUNDLE_M_CITY_ID");
    if (!savedState.containsKey("BUNDLE_M_CITY_NAME")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_CITY_NAME' was not found for 'mCityName'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCityName = savedState.getString("BUNDLE_M_CITY_NAME");
  }

  @Override public void saveInstanceState(T target, Bundle outState) {
    outState.putInt("BUNDLE_M_CITY_ID", target.mCityId);
    // mCityName may be null here; putString stores the null, and containsKey later reports the key
    // as present.
    outState.putString("BUNDLE_M_CITY_NAME", target.mCityName);
  }
}

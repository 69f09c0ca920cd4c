/*
 * Binds two required ints, the city id and the position, from a fragment's arguments, and saves
 * and restores the same two fields under separate keys in instance state. Each missing key throws
 * IllegalStateException naming the key and the field.
 */
package pl.wp.android.news.fragment.weather;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class FragmentWeatherDetails$$BundleAdapter<T extends FragmentWeatherDetails> implements BundleBinding<T> {
  @Override public void bindArguments(T target, Bundle arguments) {
    if (arguments == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    if (!arguments.containsKey("BUNDLE_CITY_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_CITY_ID' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCityId = arguments.getInt("BUNDLE_CITY_ID");
    // A missing position throws after mCityId has already been assigned.
    if (!arguments.containsKey("BUNDLE_CITY_POSITION")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_CITY_POSITION' was not found for 'mPosition'. If this field is not required add '@NotRequired' annotation");
    }
    target.mPosition = arguments.getInt("BUNDLE_CITY_POSITION");
  }

  @Override public void restoreInstanceState(T target, Bundle savedState) {
    // A null bundle, as on first creation, leaves the values from bindArguments untouched; a
    // non-null bundle that lacks either key throws.
    if (savedState == null) return;
    if (!savedState.containsKey("BUNDLE_M_CITY_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_CITY_ID' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCityId = savedState.getInt("BUNDLE_M_CITY_ID");
    if (!savedState.containsKey("BUNDLE_M_POSITION")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_POSITION' was not found for 'mPosition'. If this field is not required add '@NotRequired' annotation");
    }
    target.mPosition = savedState.getInt("BUNDLE_M_POSITION");
  }

  /**
   * These keys are the ones restoreInstanceState requires, so renaming one side alone would make
   * every restore throw.
   */
  @Override public void saveInstanceState(T target, Bundle outState) {
    outState.putInt("BUNDLE_M_CITY_ID", target.mCityId);
    outState.putInt("BUNDLE_M_POSITION", target.mPosition);
  }
}

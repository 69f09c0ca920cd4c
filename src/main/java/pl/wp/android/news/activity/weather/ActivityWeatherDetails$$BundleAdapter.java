/*
 * Saves the details screen's city id, name and selected page into a state Bundle, and restores
 * them under the same three keys. A null Bundle on restore does nothing. A Bundle missing any key
 * throws IllegalStateException. Keys are read in the order id, name, position, so fields before
 * the missing one are already assigned when it throws.
 */
package pl.wp.android.news.activity.weather;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class ActivityWeatherDetails$$BundleAdapter<T extends ActivityWeatherDetails>
    implements BundleBinding<T> {

  @Override public void bindArguments(T target, Bundle args) {
    if (args == null) {
      args = new Bundle();
    }

  }

  @Override public void restoreInstanceState(T target, Bundle bundle) {
    if (bundle == null) return;
    { String key = "BUNDLE_M_CITY_ID";
      if (!bundle.containsKey(key)) {throw new IllegalStateException("Required Bundle value with key '" + key + "' was not found for 'mCityId'. If this field is not required add '@NotRequired' annotation");}
      target.mCityId = bundle.getInt(key);
    }
    { String key = "BUNDLE_M_CITY_NAME";
      if (!bundle.containsKey(key)) {throw new IllegalStateException("Required Bundle value with key '" + key + "' was not found for 'mCityName'. If this field is not required add '@NotRequired' annotation");}
      target.mCityName = bundle.getString(key);
    }
    { String key = "BUNDLE_M_POSITION";
      if (!bundle.containsKey(key)) {throw new IllegalStateException("Required Bundle value with key '" + key + "' was not found for 'mPosition'. If this field is not required add '@NotRequired' annotation");}
      // Restoring the position lets the pager select the same page again once its adapter is set.
      target.mPosition = bundle.getInt(key);
    }
  }

  @Override public void saveInstanceState(T target, Bundle bundle) {
    bundle.putInt("BUNDLE_M_CITY_ID", target.mCityId);
    bundle.putString("BUNDLE_M_CITY_NAME", target.mCityName);
    bundle.putInt("BUNDLE_M_POSITION", target.mPosition);
  }
}

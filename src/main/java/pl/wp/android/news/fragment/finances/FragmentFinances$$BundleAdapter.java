/*
 * Copies the required int under BUNDLE_POSITION from a fragment's argument bundle into mPosition.
 * It throws IllegalStateException when the bundle or the key is absent, and its save and restore
 * steps do nothing.
 */
package pl.wp.android.news.fragment.finances;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class FragmentFinances$$BundleAdapter<T extends FragmentFinances> implements BundleBinding<T> {
  @Override public void bindArguments(T target, Bundle arguments) {
    if (arguments == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    if (!arguments.containsKey("BUNDLE_POSITION")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_POSITION' was not found for 'mPosition'. If this field is not required add '@NotRequired' annotation");
    }
    target.mPosition = arguments.getInt("BUNDLE_POSITION");
  }

  /**
   * No fields are saved, so mPosition comes back only through bindArguments on each creation.
   */
  @Override public void restoreInstanceState(T target, Bundle savedState) {
  }

  @Override public void saveInstanceState(T target, Bundle outState) {
  }
}

/*
 * Copies three integer fields of ActivityGallery (mRekId, mOpenOnItem, mSelectedIndex) into a
 * Bundle and back, each under its own fixed key. saveInstanceState writes all three.
 * restoreInstanceState reads them back and fails fast on the first missing key, so a bundle
 * written by saveInstanceState always satisfies it.
 */
package pl.wp.android.gallery.activity;

import android.os.Bundle;

import pocketknife.internal.BundleBinding;

public class ActivityGallery$$BundleAdapter<T extends ActivityGallery> implements BundleBinding<T> {

  public void bindArguments(T target, Bundle state) {
    if (state == null) state = new Bundle();
  }

  /**
   * A null bundle, as on a first launch, leaves the target untouched. Otherwise each key is
   * checked before it is read, and an IllegalStateException is thrown instead of letting getInt
   * fall back to 0.
   */
  public void restoreInstanceState(T target, Bundle state) {
    if (state != null) {
      if (!state.containsKey("BUNDLE_M_REK_ID")) {
        throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_REK_ID' was not found for 'mRekId'. If this field is not required add '@NotRequired' annotation");
      }
      target.mRekId = state.getInt("BUNDLE_M_REK_ID");
      if (!state.containsKey("BUNDLE_M_OPEN_ON_ITEM")) {
        throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_OPEN_ON_ITEM' was not found for 'mOpenOnItem'. If this field is not required add '@NotRequired' annotation");
      }
      target.mOpenOnItem = state.getInt("BUNDLE_M_OPEN_ON_ITEM");
      if (!state.containsKey("BUNDLE_M_SELECTED_INDEX")) {
        throw new IllegalStateException("Required Bundle value with key 'BUNDLE_M_SELECTED_INDEX' was not found for 'mSelectedIndex'. If this field is not required add '@NotRequired' annotation");
      }
      target.mSelectedIndex = state.getInt("BUNDLE_M_SELECTED_INDEX");
    }
  }

  /**
   * mRekId is stored under BUNDLE_M_REK_ID, not under the intent key REKID. The two sets of keys
   * are independent.
   */
  public void saveInstanceState(T target, Bundle state) {
    state.putInt("BUNDLE_M_REK_ID", target.mRekId);
    state.putInt("BUNDLE_M_OPEN_ON_ITEM", target.mOpenOnItem);
    state.putInt("BUNDLE_M_SELECTED_INDEX", target.mSelectedIndex);
  }
}

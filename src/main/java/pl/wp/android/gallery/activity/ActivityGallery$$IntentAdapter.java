/*
 * Fills ActivityGallery's launch fields from the extras of its starting Intent. Five keys are each
 * required, in a fixed order. A null intent or any absent key raises IllegalStateException before
 * later fields are touched. The keys match exactly those written by ActivityGallery.start.
 */
package pl.wp.android.gallery.activity;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class ActivityGallery$$IntentAdapter<T extends ActivityGallery> implements IntentBinding<T> {

  /**
   * Fields are assigned one by one, so if an exception is thrown, the fields before the missing
   * key already hold their new values.
   */
  public void bindExtras(T target, Intent intent) {
    if (intent == null) {
      throw new IllegalStateException("intent is null");
    }
    if (!intent.hasExtra("REKID")) {
      throw new IllegalStateException("Required Extra with key 'REKID' was not found for 'mRekId'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    // The default passed to getIntExtra is the field's current value. Because hasExtra was checked
    // just above, that default only matters if the extra exists with another type.
    target.mRekId = intent.getIntExtra("REKID", target.mRekId);
    if (!intent.hasExtra("BUNDLE_CATEGORY_ID")) {
      throw new IllegalStateException("Required Extra with key 'BUNDLE_CATEGORY_ID' was not found for 'mCategoryId'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    target.mCategoryId = intent.getStringExtra("BUNDLE_CATEGORY_ID");
    if (!intent.hasExtra("BUNDLE_GALLERY_ID")) {
      throw new IllegalStateException("Required Extra with key 'BUNDLE_GALLERY_ID' was not found for 'mGalleryId'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    target.mGalleryId = intent.getStringExtra("BUNDLE_GALLERY_ID");
    if (!intent.hasExtra("BUNDLE_IS_SLIDESHOW")) {
      throw new IllegalStateException("Required Extra with key 'BUNDLE_IS_SLIDESHOW' was not found for 'mSlideshow'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    target.mSlideshow = intent.getBooleanExtra("BUNDLE_IS_SLIDESHOW", target.mSlideshow);
    if (!intent.hasExtra("BUNDLE_OPEN_ON_ITEM")) {
      throw new IllegalStateException("Required Extra with key 'BUNDLE_OPEN_ON_ITEM' was not found for 'mOpenOnItem'."
          + "If this is not required add '@NotRequired' annotation.");
    }
    target.mOpenOnItem = intent.getIntExtra("BUNDLE_OPEN_ON_ITEM", target.mOpenOnItem);
  }
}

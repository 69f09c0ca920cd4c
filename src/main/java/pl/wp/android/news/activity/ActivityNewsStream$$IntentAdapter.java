/*
 * Copies the two required extras, a category id and a tab index, from an Intent into an
 * ActivityNewsStream. A null intent or a missing key throws IllegalStateException, so the fallback
 * passed to each get call (the field's current value) is never used. ActivityNewsStream.start
 * always sets both keys.
 */
package pl.wp.android.news.activity;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class ActivityNewsStream$$IntentAdapter<T extends ActivityNewsStream> implements IntentBinding<T> {
  @Override
  public void bindExtras(T target, Intent intent) {
    if(intent == null){
       throw new IllegalStateException("intent is null");
    }
    if(!intent.hasExtra("BUNDLE_CATEGORY")){ 
       throw new IllegalStateException("Required Extra with key 'BUNDLE_CATEGORY' was not found for 'mCategoryId'.If this is not required add '@NotRequired' annotation.");
    }
    target.mCategoryId = intent.getLongExtra("BUNDLE_CATEGORY", target.mCategoryId);
    if(!intent.hasExtra("BUNDLE_TAB")){ 
       throw new IllegalStateException("Required Extra with key 'BUNDLE_TAB' was not found for 'mTab'.If this is not required add '@NotRequired' annotation.");
    }
    target.mTab = intent.getIntExtra("BUNDLE_TAB", target.mTab);
  }
}

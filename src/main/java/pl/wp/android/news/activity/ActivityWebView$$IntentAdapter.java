/*
 * Copies the three extras that ActivityWebView declares with @BindExtra from the launching Intent
 * into the activity's public fields, and fails fast if any is absent.
 */
package pl.wp.android.news.activity;

import android.content.Intent;

import pocketknife.internal.IntentBinding;

public class ActivityWebView$$IntentAdapter<T extends pl.wp.android.news.activity.ActivityWebView> implements IntentBinding<T> {
    @Override
    public void bindExtras(T target, Intent intent) {
        // Each key is checked in turn and assigned at once, so a missing title throws only after
        // mUrl has already been set.
        if (intent == null) {
            throw new IllegalStateException("intent is null");
        }
        if (intent.hasExtra("KEY_BUNDLE_URL") == false) {
            throw new IllegalStateException("Required Extra with key 'KEY_BUNDLE_URL' was not found for 'mUrl'." + "If this is not required add '@NotRequired' annotation.");
        }
        target.mUrl = intent.getStringExtra("KEY_BUNDLE_URL");
        if (intent.hasExtra("KEY_TITLE_NAME") == false) {
            throw new IllegalStateException("Required Extra with key 'KEY_TITLE_NAME' was not found for 'mTitle'." + "If this is not required add '@NotRequired' annotation.");
        }
        target.mTitle = intent.getStringExtra("KEY_TITLE_NAME");
        if (intent.hasExtra("BUNDLE_SHARE_ENABLED") == false) {
            throw new IllegalStateException("Required Extra with key 'BUNDLE_SHARE_ENABLED' was not found for 'mShareEnabled'." + "If this is not required add '@NotRequired' annotation.");
        }
        // The default passed here is never used, because the key was just shown to exist; a
        // missing key throws instead of falling back to false.
        target.mShareEnabled = intent.getBooleanExtra("BUNDLE_SHARE_ENABLED", target.mShareEnabled);
    }
}

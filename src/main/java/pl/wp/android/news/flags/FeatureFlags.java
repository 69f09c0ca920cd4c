/*
 * Flag check that always returns false, whatever the caller.
 */
package pl.wp.android.news.flags;

public class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }
}

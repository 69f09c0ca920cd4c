/*
 * Persists whether push notifications are enabled, in a private preferences file. On construction,
 * when that file lacks the key, the value is seeded from the "KEY_NOTIFICATIONS" flag of the
 * "DataManager" preferences, defaulting to true. After that first write, the older file is no
 * longer read.
 */
package pl.wp.android.news.network2;

import android.content.Context;
import android.content.SharedPreferences;

public class PushSettings {

    public static final String PREFERENCE_NAME = "PushwooshSettings";
    public static final String KEY_NOTIFICATIONS_ENABLED = "KEY_NOTIFICATIONS_ENABLED";

    private SharedPreferences mPushwooshPreferences;

    public PushSettings(Context context) {
        context = context.getApplicationContext();
        mPushwooshPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        if (!mPushwooshPreferences.contains(KEY_NOTIFICATIONS_ENABLED)) {
            final SharedPreferences dataManager = context.getSharedPreferences(
                    "DataManager", Context.MODE_PRIVATE);
            setNotificationsEnabled(dataManager.getBoolean("KEY_NOTIFICATIONS", true));
        }
    }

    public void setNotificationsEnabled(boolean enabled) {
        // apply() writes to disk asynchronously, but areNotificationsEnabled sees the new
        // in-memory value at once.
        mPushwooshPreferences.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public boolean areNotificationsEnabled() {
        return mPushwooshPreferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, true);
    }
}

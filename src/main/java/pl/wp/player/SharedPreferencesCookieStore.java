package pl.wp.player;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simple cookie store for the PlayerSDK. Uses application's shared preferences
 * to persist cookies across the app lifetime.
 */
public final class SharedPreferencesCookieStore implements CookieStore {

    private static final String SHARED_PREFERENCES_NAME = "pl.wp.player.preferences";
    private static final String COOKIES_KEY = "pl.wp.player.cookies";

    private final SharedPreferences prefs;

    /**
     * Creates SharedPreferencesCookieStore
     * @param context application context
     */
    public SharedPreferencesCookieStore(final Context context) {
        prefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> getCookies() {
        // The set from getStringSet is copied into a new list. The order of cookies is not kept.
        final Set<String> cachedCookies = prefs.getStringSet(COOKIES_KEY, new HashSet<String>());
        return new ArrayList<>(cachedCookies);
    }

    @Override
    public void setCookies(final List<String> cookies) {
        prefs.edit()
                .putStringSet(COOKIES_KEY, new HashSet<>(cookies))
                .apply();
    }
}

/*
 * Holds a private SharedPreferences file for Gemius settings behind a static instance created by
 * init.
 */
package pl.wp.android.news.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class store gemius related preferences.
 */
@Deprecated
public class GemiusPreferences {
    private static final String	TAG		= GemiusPreferences.class.getSimpleName();
    private static GemiusPreferences instance;

    private final SharedPreferences preferences;

    /**
     * Each call replaces the previous instance; the preferences file is opened in private mode.
     */
    public static void init(Context context) {
        instance = new GemiusPreferences(context);
    }

    private GemiusPreferences(Context context) {
        preferences = context.getSharedPreferences(
                "pl.wp.android.news.GEMIUS",
                Context.MODE_PRIVATE);
    }

}

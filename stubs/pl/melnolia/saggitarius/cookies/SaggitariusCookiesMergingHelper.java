package pl.melnolia.saggitarius.cookies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Saggitarius ad SDK's cookie merging with the ad host (an ad service, not
 * rebuilt): there is no ad host, so no cookies are merged and the app's requests get none.
 */
public class SaggitariusCookiesMergingHelper {
    private static final String TAG = "SaggitariusCookies";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static Map<String, String> getCookies() {
        return Collections.emptyMap();
    }

    public static void requestForCookiesIfNeeded(Activity activity, String url) {
        Log.d(TAG, "requestForCookiesIfNeeded " + url);
    }

    public static void handleCookieMergingDeeplink(Activity activity, Intent intent) {
        Log.d(TAG, "handleCookieMergingDeeplink " + intent.getData());
    }
}

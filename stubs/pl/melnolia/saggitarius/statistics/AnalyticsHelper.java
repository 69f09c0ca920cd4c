package pl.melnolia.saggitarius.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Collection;

/**
 * Stand-in for the Saggitarius SDK's audience-measurement client (an analytics service, not
 * rebuilt): every call is logged and nothing is sent.
 */
public class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";

    public static void init(Context context, String apiKey, String appId, String hitHost, String identifier, String prefix) {
        Log.d(TAG, "init " + appId + " " + hitHost + " " + prefix);
    }

    public static void analSendScreenName(int type, String screenName) {
        Log.d(TAG, "screen " + type + " " + screenName);
    }

    public static void analSendScreenName(int type, String screenName, boolean firstInSession) {
        Log.d(TAG, "screen " + type + " " + screenName + " first=" + firstInSession);
    }

    public static void analSendDisplay(String screenName, Collection<String> slotTypes) {
        Log.d(TAG, "display " + screenName + " " + slotTypes);
    }

    public static void analSendVideo(String screenName) {
        Log.d(TAG, "video " + screenName);
    }

    public static void analSendEvent(String name, String value) {
        Log.d(TAG, "event " + name + " " + value);
    }
}

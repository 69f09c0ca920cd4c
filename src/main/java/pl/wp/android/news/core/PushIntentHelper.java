/*
 * Copies the "url" query parameter of a push intent's data URI into extras on that same intent and
 * flags it as coming from a push. Intents without data are left untouched, and any exception is
 * logged.
 */
package pl.wp.android.news.core;

import android.content.Intent;
import android.net.Uri;

import pl.wp.android.news.imageloader.Logger;

public class PushIntentHelper {

    private static String getUrlParameter(Uri data) {
        // String.valueOf turns a missing parameter into the text "null" rather than a null
        // reference.
        return String.valueOf(data.getQueryParameter("url"));
    }

    public static void handlePushIntent(Intent intent) {
        if (hasData(intent)) {
            Uri data = intent.getData();

            try {
                putExtras(
                        intent,
                        getUrlParameter(data),
                        getArticleUrl(data)
                );
            } catch (Exception e) {
                Logger.logException(e);
            }

        }
    }

    private static void putExtras(Intent intent, String url, String id) {
        intent.putExtra("BUNDLE_URL", url);
        intent.putExtra("BUNDLE_ARTICLE_ID", id);
        intent.putExtra("BUNDLE_FROM_PUSH", true);
    }

    /**
     * Returns the same "url" parameter, so BUNDLE_URL and BUNDLE_ARTICLE_ID always receive the
     * same value.
     */
    private static String getArticleUrl(Uri data) {
        return getUrlParameter(data);
    }

    private static boolean hasData(Intent intent) {
        return (intent != null && intent.getData() != null);
    }
}

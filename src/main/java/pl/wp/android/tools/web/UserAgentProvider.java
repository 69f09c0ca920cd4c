package pl.wp.android.tools.web;

import android.content.Context;

import pl.wp.android.news.ApplicationWPNewsy;

/**
 * The app's User-Agent header value, as the data repository builds it for its own requests.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent(Context context) {
        return ApplicationWPNewsy.getDataManager().getUserAgent();
    }
}

package pl.melnolia.saggitarius.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Saggitarius ad SDK's in-app web screen (an ad service, not rebuilt): an
 * advert's link opens in the device's browser.
 */
public class SaggitariusWebView {

    public static void openWebViewActivity(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

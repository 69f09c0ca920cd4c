/*
 * Static helpers for showing adverts: sizing an advert from a proportion of the screen width,
 * reading the default display size, opening a URL in a custom tab, and placing an advert into an
 * activity's content view.
 */
package pl.melnolia.saggitarius.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;

public class SaggitariusHelpers {

    /**
     * Returns -1 for "fill", -2 when the proportion is not a plain decimal, and otherwise width ×
     * proportion if that is below the height, else -1. For 1080×1920, "0,5" gives 540, while "2"
     * gives 2160, not below 1920, so -1.
     */
    public static int getAdvertHeightBasedOnProportion(final Point screendSize, final String proportion) {
      int advertHeight = -1;
      final int x = screendSize.x;
      final int y = screendSize.y;

      if (proportion.equals("fill")) {
        return advertHeight;
      }

      // Accepts a decimal comma, so "0,5" and "0.5" give the same result.
      final String height = proportion.replace(',', '.');
      if (isNumeric(height)) {
        if (x * Float.valueOf(height) < y) {
          advertHeight = (int)(x * Float.valueOf(height));
        }
      } else {
        advertHeight = -2;
      }

      return advertHeight;
    }

    public static Point getScreenSize(final Context context) {
      final Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      final Point size = new Point();
      display.getSize(size);
      return size;
    }

    /**
     * Matches an optional minus sign, digits, and an optional fraction after a dot; ".5", "1." and
     * "1e3" fail, which yields -2 above.
     */
    public static boolean isNumeric(final String str) {
      return str.matches("-?\\d+(\\.\\d+)?");
    }

    public static void openChromeTabActivity(final Context context, final String url) {
      try {
        final CustomTabsIntent builder = new CustomTabsIntent.Builder().setShowTitle(false).enableUrlBarHiding().build();
        builder.intent.setData(Uri.parse(url));
        // NEW_TASK lets the tab start from a non-Activity context; CLEAR_TASK clears any existing
        // task the tab would join.
        builder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(builder.intent);
      } catch (final Exception e) {
        Log.e("Saggitarius", "Unable to open webview activity - check your Manifest file.");
      }
    }


    /**
     * Does nothing when the activity or its content view is null; otherwise the advert for slotId
     * is shown inside android.R.id.content.
     */
    public static void showInterstitial(final Activity activity, SaggitariusAdvert saggitariusAdvert, final String slotId) {
      if (activity != null) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent != null) {
          saggitariusAdvert.showAdvert(slotId, parent);
        }
      }
    }
}

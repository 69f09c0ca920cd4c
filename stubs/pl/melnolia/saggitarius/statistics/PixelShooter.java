package pl.melnolia.saggitarius.statistics;

import android.util.Log;

/**
 * Stand-in for the Saggitarius SDK's tracking pixels (ad tracking, not rebuilt): each pixel
 * address is logged and none is fetched.
 */
public class PixelShooter {

    public static void shoot(String... urls) {
        for (String url : urls) {
            Log.d("PixelShooter", "pixel " + url);
        }
    }
}

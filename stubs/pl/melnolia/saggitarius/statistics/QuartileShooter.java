package pl.melnolia.saggitarius.statistics;

import android.net.Uri;

import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.pojo.vast.Creative;
import pl.melnolia.saggitarius.statistics.enums.Quartiles;

/**
 * Stand-in for the Saggitarius SDK's ad quartile tracking (ad tracking, not rebuilt): the first
 * shot of each quartile hands the creative's VAST tracking addresses for it (firstQuartile,
 * midpoint, thirdQuartile, complete) to PixelShooter; repeats are dropped.
 */
public class QuartileShooter {
    private static final String[] EVENTS = {"firstQuartile", "midpoint", "thirdQuartile", "complete"};

    private final Creative mCreative;
    private final EnumSet<Quartiles> mShot = EnumSet.noneOf(Quartiles.class);

    public QuartileShooter(Creative creative) {
        mCreative = creative;
    }

    public void shoot(Quartiles quartile) {
        if (!mShot.add(quartile)) {
            return;
        }
        List<Uri> uris = mCreative.getTrackings().get(EVENTS[quartile.ordinal()]);
        if (uris != null) {
            for (Uri uri : uris) {
                PixelShooter.shoot(uri.toString());
            }
        }
    }
}

/*
 * Converts one ad entry from the WP TV ads response into one of the player's ad models, with one
 * static function per ad kind. Each function rejects a null ad before reading it and reads the
 * ad's fields through the AdsInfoFromWpTvExKt accessors. Every model it builds carries the ad's
 * segment count.
 */
package pl.wp.player.api.ads.impl.wptv.converter;

import kotlin.jvm.internal.Intrinsics;

import pl.wp.player.api.ads.impl.wptv.AdsInfoFromWpTv;
import pl.wp.player.model.Ima3Ad;
import pl.wp.player.model.MidrollAudio;
import pl.wp.player.model.Preroll;
import pl.wp.player.model.PrerollCPV;
import pl.wp.player.util.UrlUtils;

public final class AdConvertersKt {
    public static final Ima3Ad toIma3Ad(AdsInfoFromWpTv.Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "$receiver");
        // Only the creative's tag goes in, and it is passed through UrlUtils.withHttpScheme. The
        // URLs in the other converters go in exactly as the accessors return them.
        return new Ima3Ad(UrlUtils.withHttpScheme(AdsInfoFromWpTvExKt.getTag(AdsInfoFromWpTvExKt.getCreative(ad))), AdsInfoFromWpTvExKt.getSegmentCount(ad));
    }

    public static final MidrollAudio toMidrollAudioAd(AdsInfoFromWpTv.Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "$receiver");
        return new MidrollAudio(AdsInfoFromWpTvExKt.getAudioUrls(ad), AdsInfoFromWpTvExKt.getTrackingEventUrls(ad), AdsInfoFromWpTvExKt.getAdPool(ad), AdsInfoFromWpTvExKt.getSegmentCount(ad));
    }

    public static final Preroll toPrerollAd(AdsInfoFromWpTv.Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "$receiver");
        return new Preroll(AdsInfoFromWpTvExKt.getVideoUrls(ad), AdsInfoFromWpTvExKt.getTrackingEventUrls(ad), AdsInfoFromWpTvExKt.getClickThroughUrl(ad), AdsInfoFromWpTvExKt.getAdPool(ad), AdsInfoFromWpTvExKt.getSegmentCount(ad));
    }

    public static final PrerollCPV toPrerollCPVAd(AdsInfoFromWpTv.Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "$receiver");
        // Only the CPV preroll takes a skip offset, converted with toMillis. Its other values are
        // the same ones toPrerollAd uses.
        return new PrerollCPV(AdsInfoFromWpTvExKt.toMillis(ad.getSkipOffset()), AdsInfoFromWpTvExKt.getVideoUrls(ad), AdsInfoFromWpTvExKt.getTrackingEventUrls(ad), AdsInfoFromWpTvExKt.getClickThroughUrl(ad), AdsInfoFromWpTvExKt.getAdPool(ad), AdsInfoFromWpTvExKt.getSegmentCount(ad));
    }
}

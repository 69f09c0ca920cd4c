/*
 * Builds the player's AdsInfo from a parsed WP TV ads response by pairing the block segment limit
 * with the ads converted to clips. It is a stateless singleton reached through INSTANCE.
 */
package pl.wp.player.api.ads.impl.wptv.converter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import pl.wp.player.api.ads.impl.wptv.AdsInfoFromWpTv;
import pl.wp.player.model.AdsInfo;
import pl.wp.player.model.Clip;

public final class AdInfosConverter {
    public static AdInfosConverter INSTANCE = null;

    static {
        new AdInfosConverter();
    }

    private AdInfosConverter() {
        // The static block runs this constructor, so INSTANCE is set once the class is
        // initialised.
        INSTANCE = (AdInfosConverter) this;
    }

    public final AdsInfo toAdsInfo(AdsInfoFromWpTv adsInfoFromWpTv) {
        Intrinsics.checkParameterIsNotNull(adsInfoFromWpTv, "adsInfoFromWpTv");
        AdsInfoFromWpTv.GwpParameters gwpParameters = adsInfoFromWpTv.getGwpParameters();
        // Without GwpParameters the limit is passed to AdsInfo as null rather than as a default
        // number.
        Integer maxBlockSegmentCount = gwpParameters != null ? Integer.valueOf(AdsInfoFromWpTvExKt.getMaxBlockSegmentCount(gwpParameters)) : null;
        List<AdsInfoFromWpTv.Ad> ads = adsInfoFromWpTv.getAds();
        List<Clip> list = ads != null ? AdsInfoFromWpTvExKt.toClips(ads) : null;
        // A missing ads list becomes an empty list, so AdsInfo never receives a null clip list.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return new AdsInfo(maxBlockSegmentCount, list);
    }
}

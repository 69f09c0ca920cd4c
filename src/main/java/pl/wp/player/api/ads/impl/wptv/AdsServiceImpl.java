package pl.wp.player.api.ads.impl.wptv;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.wp.player.api.ads.impl.wptv.converter.AdInfosConverter;
import pl.wp.player.log.Logger;
import pl.wp.player.model.AdsInfo;
import rx.Observable;

/**
 * Asks the ad server for the ads to play before a clip. The query holds the service name (SN),
 * the builder's parameters and, for a clip, its duration, minage, drastic and mid.
 */
public final class AdsServiceImpl {

    private final AdsInfoRekWpApi adsInfoRekWpApi;
    private final AdsApiParamsFromBuilder adsApiParamsFromBuilder;

    public AdsServiceImpl(AdsInfoRekWpApi adsInfoRekWpApi, AdsApiParamsFromBuilder adsApiParamsFromBuilder) {
        this.adsInfoRekWpApi = adsInfoRekWpApi;
        this.adsApiParamsFromBuilder = adsApiParamsFromBuilder;
    }

    /**
     * clipParams is null when there is no clip info (live streams, ads alone). Ads are optional,
     * so a failed call is logged and gives no ads, and the content still plays.
     */
    public Observable<AdsInfo> callForAds(AdsApiParamsFromClipCall clipParams) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("SN", adsApiParamsFromBuilder.getAdvertisementServiceName());
        for (Map.Entry<String, Object> param : adsApiParamsFromBuilder.getQueryParams().entrySet()) {
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        if (clipParams != null) {
            query.put("duration", String.valueOf(clipParams.getDuration()));
            query.put("minage", String.valueOf(clipParams.getMinage()));
            query.put("drastic", String.valueOf(clipParams.getDrastic()));
            query.put("mid", String.valueOf(clipParams.getMid()));
        }
        return adsInfoRekWpApi.call(query)
                .map(AdInfosConverter.INSTANCE::toAdsInfo)
                .onErrorReturn(error -> {
                    Logger.instance.log("Ads call failed", error);
                    return new AdsInfo(null, Collections.emptyList());
                });
    }
}

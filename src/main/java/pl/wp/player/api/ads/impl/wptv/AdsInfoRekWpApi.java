package pl.wp.player.api.ads.impl.wptv;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The ad server: answers the ads for one player start as a VAST document.
 */
public interface AdsInfoRekWpApi {

    @GET("vast.xml")
    Observable<AdsInfoFromWpTv> call(@QueryMap Map<String, String> params);
}

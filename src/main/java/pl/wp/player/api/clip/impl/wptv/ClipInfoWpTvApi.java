/*
 * Retrofit endpoint that fetches clip JSON from player/embed.json, keyed by the mid query.
 */
package pl.wp.player.api.clip.impl.wptv;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ClipInfoWpTvApi {
    @GET("player/embed.json")
    Observable<ClipFromWpTv> call(@Query("mid") String mid);
}

/*
 * Retrofit GET request whose full URL is supplied on each call.
 */
package pl.wp.player.api.stream.impl.wptv;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface LiveStreamWpTvApi {

    @GET
    Observable<LiveStreamWpTv> call(@Url String url);
}

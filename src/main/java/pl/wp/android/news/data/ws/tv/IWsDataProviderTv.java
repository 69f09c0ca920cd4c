/*
 * Declares one Retrofit call that fetches the recommended TV programme list from /tvrecommended as
 * JSON.
 */
package pl.wp.android.news.data.ws.tv;

import java.util.List;

import pl.wp.android.news.data.model.tv.TvProgramRecommended;

import retrofit.http.GET;
import retrofit.http.Headers;

public interface IWsDataProviderTv {

    @GET("/tvrecommended")
    @Headers({
            "Accept: application/json"
    })
    List<TvProgramRecommended> getTvPrograms();

}

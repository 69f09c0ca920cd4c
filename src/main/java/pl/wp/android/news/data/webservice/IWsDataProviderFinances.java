/*
 * Declares the stock quote call for Retrofit: a GET on /stocks that sends the symbols string as
 * the query parameter t and expects JSON.
 */
package pl.wp.android.news.data.webservice;

import java.util.List;

import pl.wp.android.news.data.model.finance.FinanceItem;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface IWsDataProviderFinances {

    @GET("/stocks")
    @Headers({
            "Accept: application/json"
    })
    List<FinanceItem> getFinances(@Query("t") String symbols);

}

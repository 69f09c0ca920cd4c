/*
 * Declares the sports endpoints as Retrofit GET calls that return JSON-mapped models for league
 * queues, soccer and F1 results, and tables.
 */
package pl.wp.android.news.data.ws.sport;

import java.util.List;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.F1.ResultF1;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface IWsDataProviderSport {

    @GET("/queueslist")
    @Headers({
            "Accept: application/json"
    })
    QueuesList getQueuesList(@Query("league") EnumLeague league);

    @GET("/queue")
    @Headers({
            "Accept: application/json"
    })
    List<ResultSoccer> getResultSoccer(@Query("league") EnumLeague league, @Query("id") int id);

    /**
     * The league is fixed to f1 in the path; id and last are appended as further query parameters.
     */
    @GET("/queue?league=f1")
    @Headers({
            "Accept: application/json"
    })
    ResultF1 getResultF1(@Query("id") int id, @Query("last") Boolean last);

    @GET("/table")
    @Headers({
            "Accept: application/json"
    })
    Table getTable(@Query("league") EnumLeague league, @Query("group") Table.EnumGroup group);

}

/*
 * Serves every remote data call by delegating to four Retrofit proxies, one per source, built in
 * the constructor. All four share one EtagClient, so a single URL-keyed ETag map covers every
 * source. Responses record their ETag, and later requests to the same URL send it back as
 * If-None-Match. Every adapter shares the User-Agent interceptor, uses the default error handler
 * and turns logging off; only the weather adapter uses EmptyJsonStringConverter. Calls are
 * synchronous on the caller's thread.
 */
package pl.wp.android.news.data.webservice;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pl.wp.android.news.core.EmptyJsonStringConverter;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.F1.ResultF1;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.news.data.model.weather.CityId;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.ws.sport.IWsDataProviderSport;
import pl.wp.android.news.data.ws.tv.IWsDataProviderTv;
import pl.wp.android.news.data.ws.weather.IWsDataProviderWeather;
import pl.wp.android.tools.core.BackendUrl;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class WsDataProviderImpl implements IWsDataProvider {
    private IWsDataProviderSport sportApi;
    private IWsDataProviderWeather weatherApi;
    private IWsDataProviderFinances financesApi;
    private IWsDataProviderTv tvApi;

    /**
     * Maps each full request URL to its last seen ETag; a ConcurrentHashMap lets concurrent calls
     * read and write it without extra locking.
     */
    private ConcurrentHashMap<String, String> etagCache = new ConcurrentHashMap<>();

    // Remembers ETags per URL and sends them back as If-None-Match unless a request disables it
    private class EtagClient extends OkClient {
        public EtagClient(OkHttpClient client) {
            super(client);
        }

        /**
         * Records each ETag header, matched case-insensitively, under the response URL, so if
         * several appear the last one wins. It runs for every response whatever its status, even
         * when the request turned ETags off.
         */
        private void storeEtag(Response response) {
            for (Header header : response.getHeaders()) {
                if (header.getName().equalsIgnoreCase("ETag")) {
                    etagCache.put(response.getUrl(), header.getValue());
                }
            }
        }

        /**
         * Looks up the exact URL string, query included, so /queue?id=1 and /queue?id=2 keep
         * separate tags. On a hit it builds a new Request with the same method, URL and body plus
         * the extra header; on a miss the original is returned.
         */
        private Request addIfNoneMatch(Request request) {
            String cachedEtag = etagCache.get(request.getUrl());
            if (cachedEtag != null) {
                List<Header> newHeaders = new ArrayList<>();
                newHeaders.addAll(request.getHeaders());
                newHeaders.add(new Header("If-None-Match", cachedEtag));
                request = new Request(request.getMethod(), request.getUrl(), newHeaders,
                        request.getBody());
            }

            return request;
        }

        /**
         * The first header named exactly Etag-Enable (case-sensitive) decides: only the value true
         * keeps ETags on, so false or any other text turns them off. With no such header ETags
         * stay on. The header itself is still sent.
         */
        boolean isEtagEnabled(Request request) {
            for (Header h : request.getHeaders()) {
                if (h.getName().equals("Etag-Enable")) {
                    return h.getValue().equals("true");
                }
            }

            return true;
        }

        @Override
        public Response execute(Request req) throws IOException {
            // The conditional header is added before sending and the ETag is stored afterwards, so
            // the first request to any URL carries no If-None-Match.
            if (isEtagEnabled(req)) {
                req = addIfNoneMatch(req);
            }

            Response response = super.execute(req);
            storeEtag(response);

            return response;
        }
    }

    public WsDataProviderImpl() {
        // A single EtagClient serves all four adapters, which is what makes the ETag map shared
        // across sources.
        OkHttpClient okHttpClient = new OkHttpClient();
        EtagClient etagClient = new EtagClient(okHttpClient);

        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();

        sportApi = new RestAdapter.Builder()
                .setEndpoint(BackendUrl.of("https://sports.example/mobileAPI/"))
                .setClient(etagClient)
                .setRequestInterceptor(userAgentInterceptor)
                .setErrorHandler(ErrorHandler.DEFAULT)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(IWsDataProviderSport.class);

        // Weather is the only adapter that swaps in EmptyJsonStringConverter over a default Gson;
        // the others keep Retrofit's default converter.
        weatherApi = new RestAdapter.Builder()
                .setEndpoint(BackendUrl.of("https://weather.example/"))
                .setClient(etagClient)
                .setRequestInterceptor(userAgentInterceptor)
                .setErrorHandler(ErrorHandler.DEFAULT)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new EmptyJsonStringConverter(new GsonBuilder().create()))
                .build()
                .create(IWsDataProviderWeather.class);

        financesApi = new RestAdapter.Builder()
                .setEndpoint(BackendUrl.of("https://api.example/v1/"))
                .setClient(etagClient)
                .setRequestInterceptor(userAgentInterceptor)
                .setErrorHandler(ErrorHandler.DEFAULT)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(IWsDataProviderFinances.class);

        tvApi = new RestAdapter.Builder()
                .setEndpoint(BackendUrl.of("https://api.example/v1/"))
                .setClient(etagClient)
                .setRequestInterceptor(userAgentInterceptor)
                .setErrorHandler(ErrorHandler.DEFAULT)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(IWsDataProviderTv.class);
    }

    /**
     * Each method below forwards to its adapter; with ErrorHandler.DEFAULT, failures reach the
     * caller as a thrown RetrofitError.
     */
    @Override
    public List<WeatherCity> getCitiesList(Integer all, Integer moduleId) {
        return weatherApi.getCitiesList(all, moduleId);
    }

    @Override
    public CityId getCityIdByLocalization(double latitude, double longitude) {
        return weatherApi.getCityIdByLocalization(latitude, longitude);
    }

    @Override
    public WeatherCityDetailed getCityWeather(int cityId) {
        return weatherApi.getCityWeather(cityId);
    }

    @Override
    public List<FinanceItem> getFinances(String symbols) {
        return financesApi.getFinances(symbols);
    }

    @Override
    public QueuesList getQueuesList(EnumLeague enumLeague) {
        return sportApi.getQueuesList(enumLeague);
    }

    @Override
    public ResultF1 getResultF1(int id, Boolean last) {
        return sportApi.getResultF1(id, last);
    }

    @Override
    public List<ResultSoccer> getResultSoccer(EnumLeague enumLeague, int id) {
        return sportApi.getResultSoccer(enumLeague, id);
    }

    @Override
    public Table getTable(EnumLeague enumLeague, Table.EnumGroup enumGroup) {
        return sportApi.getTable(enumLeague, enumGroup);
    }

    @Override
    public List<TvProgramRecommended> getTvPrograms() {
        return tvApi.getTvPrograms();
    }
}

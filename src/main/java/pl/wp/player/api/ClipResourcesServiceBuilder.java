/*
 * Builds the ClipResourcesService from three Retrofit APIs, each on its own OkHttp client. The
 * clip info and live stream APIs parse JSON with Gson, while the ads API parses XML and is the
 * only one that uses the cookie store. On the ads client, interceptors add stored cookies as
 * Cookie headers, save Set-Cookie headers from responses, append an flstatid query parameter
 * derived from the stored statid cookie, and set a fixed browser User-Agent. All three clients log
 * full bodies.
 */
package pl.wp.player.api;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import java.io.IOException;
import java.util.List;

import pl.wp.android.tools.core.BackendUrl;
import pl.wp.player.CookieStore;
import pl.wp.player.api.ads.impl.wptv.AdsApiParamsFromBuilder;
import pl.wp.player.api.ads.impl.wptv.AdsInfoRekWpApi;
import pl.wp.player.api.ads.impl.wptv.AdsServiceImpl;
import pl.wp.player.api.clip.impl.wptv.ClipInfoWpTvApi;
import pl.wp.player.api.clip.impl.wptv.ClipServiceImpl;
import pl.wp.player.api.stream.impl.wptv.LiveStreamServiceImpl;
import pl.wp.player.api.stream.impl.wptv.LiveStreamWpTvApi;

public final class ClipResourcesServiceBuilder {

    /**
     * The marker searched for in each stored cookie string; the statid value starts right after
     * it.
     */
    private static final String STAT_ID_KEY = "statid=";

    static Interceptor addingCookiesInterceptor(final CookieStore cookiesRepository) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();

                // addHeader appends, so each stored cookie becomes its own Cookie header rather
                // than part of one joined header.
                for (String cookie : cookiesRepository.getCookies()) {
                    requestBuilder = requestBuilder.addHeader("Cookie", cookie);
                }

                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * Builds new clients and services on each call; only the ads side holds the cookie store and
     * ads parameters passed in.
     */
    public static ClipResourcesService create(CookieStore cookiesRepository, AdsApiParamsFromBuilder adsApiParamsFromBuilder) {

        ClipInfoWpTvApi clipServiceWpTvApi = createWpTvApi();

        AdsInfoRekWpApi adsServiceWpTvApi = createAdsApi(cookiesRepository);

        LiveStreamWpTvApi liveStreamWpTvApi = createLiveStreamWpTvApi();

        ClipServiceImpl clipService = new ClipServiceImpl(clipServiceWpTvApi);

        AdsServiceImpl adsService = new AdsServiceImpl(adsServiceWpTvApi, adsApiParamsFromBuilder);

        LiveStreamServiceImpl liveStreamService = new LiveStreamServiceImpl(liveStreamWpTvApi);

        return new ClipResourcesServiceImpl(clipService, adsService, liveStreamService);
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so a request reaches
     * logging with cookies, flstatid and User-Agent already set, and the response passes the
     * Set-Cookie saver on its way back. The flstatid value is read from the store before the
     * current response's cookies are saved, so it comes from what earlier responses stored. The
     * non-strict XML converter tolerates elements the model does not map.
     */
    private static AdsInfoRekWpApi createAdsApi(CookieStore cookiesRepository) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .baseUrl(BackendUrl.of("https://ads.player.example/"))
                .client(new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(addingCookiesInterceptor(cookiesRepository))
                        .addInterceptor(receivingCookiesInterceptor(cookiesRepository))
                        .addInterceptor(flstatidQueryParameterInterceptor(cookiesRepository))
                        .addInterceptor(userAgentInterceptor())
                        .addInterceptor(loggingInterceptor())
                        .build())
                .build()
                .create(AdsInfoRekWpApi.class);
    }

    private static LiveStreamWpTvApi createLiveStreamWpTvApi() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(loggingInterceptor())
                        .build())
                .baseUrl(BackendUrl.of("https://img.player.example/"))
                .build()
                .create(LiveStreamWpTvApi.class);
    }

    // Adds the first character of the statid cookie value as the flstatid query parameter
    private static Request createRequestWithFlstatidQueryParameter(Interceptor.Chain chain, CookieStore cookiesRepository) {
        // The value is null when no stored cookie contains statid=, and it is passed to
        // addQueryParameter as it is.
        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("flstatid", getFlstatidQueryParameter(cookiesRepository))
                .build();

        return chain.request().newBuilder()
                .url(url)
                .build();
    }

    private static ClipInfoWpTvApi createWpTvApi() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(loggingInterceptor())
                        .build())
                .baseUrl(BackendUrl.of("https://video.player.example/"))
                .build()
                .create(ClipInfoWpTvApi.class);
    }

    static Interceptor flstatidQueryParameterInterceptor(final CookieStore cookiesRepository) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(createRequestWithFlstatidQueryParameter(chain, cookiesRepository));
            }
        };
    }

    /**
     * Takes the single character right after the first statid= in the cookie; for example,
     * "statid=7abc; Path=/" gives index 0 + 7 = 7, so the result is "7".
     */
    private static String getFirstCharacterFromStatidValue(String item) {
        return String.valueOf(item.charAt(item.indexOf(STAT_ID_KEY) + STAT_ID_KEY.length()));
    }

    /**
     * Uses the first stored cookie containing statid=, in the store's iteration order, or returns
     * null when none does.
     */
    private static String getFlstatidQueryParameter(CookieStore cookiesRepository) {
        for (String cookie : cookiesRepository.getCookies()) {
            if (cookie.contains(STAT_ID_KEY))
                return getFirstCharacterFromStatidValue(cookie);
        }

        return null;
    }

    private static HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The BODY level logs headers and full bodies of requests and responses, cookie headers
        // included.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    static Interceptor receivingCookiesInterceptor(final CookieStore cookiesRepository) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());

                List<String> cookies = response.headers("Set-Cookie");
                // An empty list leaves the stored cookies untouched, so responses without
                // Set-Cookie don't clear them.
                if (!cookies.isEmpty()) {
                    cookiesRepository.setCookies(cookies);
                }

                return response;
            }
        };
    }

    private static Interceptor userAgentInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();

                // addHeader appends rather than replaces any User-Agent already on the request.
                requestBuilder = requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko)" +
                        " Chrome/41.0.2228.0 Safari/537.36");

                return chain.proceed(requestBuilder.build());
            }
        };
    }
}

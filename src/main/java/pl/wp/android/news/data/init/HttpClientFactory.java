/*
 * Builds one shared OkHttpClient with a 10 MiB disk cache, 20-second timeouts and two network
 * interceptors that cooperate through a URL-to-etag map. One interceptor adds cookies, an Accept
 * header and any stored If-None-Match value to each outgoing request; the other records or drops
 * the etag after each response. init must run before getClient. On API 17, init also installs a
 * socket factory built around the default trust manager.
 */
package pl.wp.android.news.data.init;

import android.content.Context;
import android.os.Build;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import pl.melnolia.saggitarius.cookies.SaggitariusCookiesMergingHelper;
import pl.wp.android.news.core.LruCache;
import pl.wp.android.news.imageloader.Logger;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;
import static java.net.HttpURLConnection.HTTP_OK;

/**
 * Creates and stores single instance of {@link OkHttpClient}.
 * <p/>
 * Enforces use of HTTP caching with e-tag.
 * <p/>
 * Call {@link #init(Context)} before {@link #getClient()}.
 */
public final class HttpClientFactory {
    /**
     * Set only by init; a second init call replaces it with a newly built client.
     */
    private static OkHttpClient client;

    /**
     * Maps a request URL string to the last etag seen for it; every read and write in both
     * interceptors synchronizes on this map, since OkHttp can run interceptor calls on several
     * threads.
     */
    private static final Map<String, String> etagCache = new LruCache<>(100);

    public static OkHttpClient getClient() {
        // Fails fast with an explicit NullPointerException when init has not run, rather than
        // handing out null.
        if (client == null) {
            throw new NullPointerException("OkHttpClient is not initialized");
        }
        return client;
    }

    public static void init(Context context) {
        // The response cache lives in an HTTP_CACHE subdirectory of the app cache dir, capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        File cacheDir = new File(context.getCacheDir(), "HTTP_CACHE");
        Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);
        // CookieHeaderInterceptor sends a stored etag as If-None-Match; EtagInterceptor stores the
        // etag each response returns. Both sit behind the cache, so a 304 is answered from it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CookieHeaderInterceptor())
                .addNetworkInterceptor(new EtagInterceptor());
        // Runs before build so the API 17 socket factory becomes part of the client; on other
        // versions, or when setup fails, the builder keeps OkHttp's default TLS setup.
        configureTrustAll(builder);
        client = builder.build();
    }

    // On API 17 the socket factory is built from the platform's default trust manager.
    private static void configureTrustAll(OkHttpClient.Builder builder) {
        // Only API 17 (JELLY_BEAN_MR1) takes this path; every other version returns without
        // touching the builder.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            X509TrustManager trustManager = null;
            SSLSocketFactory sslSocketFactory;
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                // Takes the first X509TrustManager offered, because OkHttp's sslSocketFactory
                // needs that type alongside the factory.
                for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
                // With no X509 manager found, the builder is left untouched rather than given a
                // null manager.
                if (trustManager == null) {
                    return;
                }
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                Logger.logException(e);
                return;
            }
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
    }

    private static class EtagInterceptor implements Interceptor {
        /**
         * 200 and 304 both mean the etag state is valid; any other status means a stored etag no
         * longer applies.
         */
        private boolean isCacheable(Response response) {
            return response.code() == HTTP_OK || response.code() == HTTP_NOT_MODIFIED;
        }

        private boolean hasEtag(String etag) {
            return etag != null && !etag.isEmpty();
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            String etag = response.headers().get("etag");
            String key = String.valueOf(request.url());
            synchronized (etagCache) {
                // For one URL there are three cases: 200 or 304 with an etag stores or overwrites
                // it; 200 or 304 without an etag keeps whatever was stored; any other code, such
                // as 404 or 500, removes the entry, so the next request goes out without
                // If-None-Match.
                if (hasEtag(etag) && isCacheable(response)) {
                    etagCache.put(key, etag);
                } else if (! isCacheable(response)) {
                    etagCache.remove(key);
                }
            }
            return response;
        }
    }

    private static class CookieHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();

            // The helper is asked on every request, so cookie changes made there show up on the
            // next call without rebuilding the client.
            Map<String, String> cookies = SaggitariusCookiesMergingHelper.getCookies();

            if (cookies != null) {
                StringBuilder cookieHeader = new StringBuilder();
                for (String key : cookies.keySet()) {
                    String value = cookies.get(key);
                    // Entries are joined into one Cookie header, each formatted as name=value.
                    if (cookieHeader.length() > 0) {
                        cookieHeader.append("; ");
                    }
                    cookieHeader.append(key).append("=").append(value);
                }
                // A null or empty map adds no Cookie header at all.
                if (cookieHeader.length() > 0) {
                    requestBuilder.addHeader("Cookie", cookieHeader.toString());
                }
            }
            // header() replaces any Accept value the caller set, unlike the addHeader call used
            // for the cookie.
            requestBuilder.header("Accept", "application/json");

            // Keyed by the original request URL, the same string EtagInterceptor stores under, so
            // an etag matches only for an identical URL, query included.
            String key = String.valueOf(chain.request().url());
            synchronized (etagCache) {
                if (etagCache.containsKey(key)) {
                    requestBuilder.header("If-None-Match", etagCache.get(key));
                }
            }
            return chain.proceed(requestBuilder.build());
        }
    }
}

package pl.wp.android.news.data.init;

import android.content.Context;
import android.os.Build;

import g.ab;
import g.c_2;
import g.t;
import g.w;
import g.z;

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
 * Creates and stores single instance of {@link w}.
 * <p/>
 * Enforces use of HTTP caching with e-tag.
 * <p/>
 * Call {@link #init(Context)} before {@link #getClient()}.
 */
public final class HttpClientFactory {
    /**
     * Null until init runs; every init call replaces it.
     */
    private static w client;

    /**
     * Shared by both interceptors; every read and write is inside synchronized (etagCache).
     */
    private static final Map<String, String> etagCache = new LruCache<>(100);

    /**
     * Throws NullPointerException when init has not been called yet.
     */
    public static w getClient() {
        if (client == null) {
            throw new NullPointerException("OkHttpClient is not initialized");
        }
        return client;
    }

    public static void init(Context context) {
        File cacheDir = new File(context.getCacheDir(), "HTTP_CACHE");
        // Kept in HTTP_CACHE under the app cache directory, with a size argument of 10 * 1024 *
        // 1024 = 10,485,760.
        c_2 cache = new c_2(cacheDir, 10 * 1024 * 1024);
        // CookieHeaderInterceptor sends a stored etag as If-None-Match; EtagInterceptor stores the
        // etag each response returns.
        w.a_2 builder = new w.a_2()
                .a(cache)
                .a(20, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .c(20, TimeUnit.SECONDS)
                .a(new CookieHeaderInterceptor())
                .a(new EtagInterceptor());
        // Must run before the client is built so any socket factory set here is part of it.
        configureTrustAll(builder);
        client = builder.a();
    }

    // On API 17 the socket factory is built from the platform's default trust manager.
    private static void configureTrustAll(w.a_2 builder) {
        // Only API 17 is touched; every other version keeps the builder's defaults.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            X509TrustManager trustManager = null;
            SSLSocketFactory sslSocketFactory;
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                trustManagerFactory.init((KeyStore) null);
                // The first X509TrustManager found is used.
                for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
                // Without an X509 trust manager the builder is left unchanged.
                if (trustManager == null) {
                    return;
                }
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                // Failures are logged, not thrown, and the builder is left unchanged.
                Logger.logException(e);
                return;
            }
            builder.a(sslSocketFactory, trustManager);
        }
    }

    private static class EtagInterceptor implements t {
        private boolean isCacheable(ab response) {
            // Only 200 and 304 count as cacheable.
            return response.c() == HTTP_OK || response.c() == HTTP_NOT_MODIFIED;
        }

        private boolean hasEtag(String etag) {
            return etag != null && !etag.isEmpty();
        }

        @Override
        public ab intercept(t.a_2 chain) throws IOException {
            z request = chain.a();
            ab response = chain.a(request);

            String etag = response.g().a("etag");
            // Built the same way as in CookieHeaderInterceptor, so both look up the same entry.
            String key = String.valueOf(request.a());
            synchronized (etagCache) {
                // A cacheable response without an etag keeps whatever etag was stored before.
                if (hasEtag(etag) && isCacheable(response)) {
                    etagCache.put(key, etag);
                } else if (! isCacheable(response)) {
                    // Any other status drops the stored etag, so the next request goes out without
                    // If-None-Match.
                    etagCache.remove(key);
                }
            }
            return response;
        }
    }

    private static class CookieHeaderInterceptor implements t {
        @Override
        public ab intercept(t.a_2 chain) throws IOException {
            z.a_2 requestBuilder = chain.a().e();

            Map<String, String> cookies = SaggitariusCookiesMergingHelper.getCookies();

            // A null cookie map adds no Cookie headers.
            if (cookies != null) {
                for (String key : cookies.keySet()) {
                    String value = cookies.get(key);
                    // One Cookie header call per entry, formatted as name=value.
                    requestBuilder.b("Cookie", key + "=" + value);
                }
            }
            requestBuilder.a("Accept", "application/json");

            String key = String.valueOf(chain.a().a());
            synchronized (etagCache) {
                // If-None-Match is added only when an etag is stored for this key.
                if (etagCache.containsKey(key)) {
                    requestBuilder.a("If-None-Match", etagCache.get(key));
                }
            }
            return chain.a(requestBuilder.a());
        }
    }
}

package pl.melnolia.saggitarius.core;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;

/**
 * Stand-in for the Saggitarius ad SDK's helpers (an ad service, not rebuilt). Requests really go
 * out through OkHttp 2 with the JVM's default cookie handler, since the gallery player fetches its
 * clip data and preroll with them.
 */
public class SaggitariusUtils {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static Response executeHttpWithCookie(Request request) throws IOException {
        sClient.setCookieHandler(CookieHandler.getDefault());
        return sClient.newCall(request).execute();
    }

    /**
     * Installs a cookie manager that accepts all cookies, kept for the process's life, unless the
     * app has one already.
     */
    public static void initPersistentCookieStore(Context context) {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    public static String encodeRequestString(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A scheme-relative address ("//host/...") gets https.
     */
    public static String makeProperUrlString(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }

    public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}

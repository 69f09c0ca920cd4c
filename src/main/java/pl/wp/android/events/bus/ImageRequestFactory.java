/*
 * Abstraction over image loading: each load overload takes a framework fragment, a context or a
 * support fragment plus a URL and returns a chainable RequestBuilder whose into call ends the
 * chain.
 */
package pl.wp.android.events.bus;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

public interface ImageRequestFactory {

    RequestBuilder load(Fragment fragment, String url);

    RequestBuilder load(Context context, String url);

    RequestBuilder load(android.support.v4.app.Fragment fragment, String url);

    interface RequestBuilder {

        RequestBuilder centerCrop();

        RequestBuilder placeholder(int resId);

        RequestBuilder resize(int width, int height);

        void into(ImageView imageView);

        RequestBuilder error(int placeholderPhoto);
    }
}

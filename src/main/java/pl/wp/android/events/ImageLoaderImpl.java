package pl.wp.android.events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.a.a.e_2;

import pl.wp.android.events.bus.ImageRequestFactory;

/**
 * Builds every request with the same shared setup. The fragment overloads also record whether the
 * host can still show images.
 */
public class ImageLoaderImpl implements ImageRequestFactory {

    @Override
    public RequestBuilder load(Fragment fragment, String url) {
        return new RequestBuilderImpl(fragment, url);
    }

    @Override
    public RequestBuilder load(Context context, String url) {
        return new RequestBuilderImpl(context, url);
    }

    @Override
    public RequestBuilder load(android.support.v4.app.Fragment fragment, String url) {
        return new RequestBuilderImpl(fragment, url);
    }

    public static class RequestBuilderImpl implements RequestBuilder {

        private final com.a.a.a_2 requestBuilder;
        private boolean visible = true;

        /**
         * Visibility is checked once, here. If the fragment is not added, or its activity is null
         * or finishing, into() later does nothing.
         */
        public RequestBuilderImpl(Fragment fragment, String url) {
            requestBuilder = e_2.a(fragment).a(url).a(com.a.a.d.b.b_2.ALL);
            checkActivityState(fragment.getActivity(), fragment.isAdded());
        }

        /**
         * A plain context has no lifecycle to check, so requests made this way always load.
         */
        public RequestBuilderImpl(Context context, String url) {
            requestBuilder = e_2.b(context).a(url).a(com.a.a.d.b.b_2.ALL);
        }

        public RequestBuilderImpl(android.support.v4.app.Fragment fragment, String url) {
            requestBuilder = e_2.a(fragment).a(url).a(com.a.a.d.b.b_2.ALL);
            checkActivityState(fragment.getActivity(), fragment.isAdded());
        }

        private void checkActivityState(Activity activity, boolean added) {
            if (activity == null || ! added || activity.isFinishing()) {
                visible = false;
            }
        }

        @Override
        public RequestBuilder centerCrop() {
            requestBuilder.a();
            return this;
        }

        @Override
        public RequestBuilder placeholder(int resId) {
            requestBuilder.b(resId);
            return this;
        }

        @Override
        public RequestBuilder resize(int width, int height) {
            requestBuilder.a(width, height);
            return this;
        }
        
        /**
         * Both calls run only when the fragment was usable at construction time. Otherwise the
         * ImageView is left untouched.
         */
        @Override
        public void into(ImageView imageView) {
            if (visible) {
                requestBuilder.a(R.anim.fade_in);
                requestBuilder.a(imageView);
            }
        }

        @Override
        public RequestBuilder error(int resId) {
            requestBuilder.c(resId);
            return this;
        }
    }
}

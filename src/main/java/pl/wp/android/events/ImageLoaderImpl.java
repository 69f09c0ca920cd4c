/*
 * Implements image loading with Glide: each load overload builds a RequestBuilderImpl that wraps a
 * Glide request for the URL with all disk caching enabled. Chained options pass straight to the
 * wrapped Glide builder, and into starts the request with a fade-in animation. For the two
 * fragment overloads the fragment's state is checked once, at construction; if the fragment is not
 * added or its activity is null or finishing, into does nothing.
 */
package pl.wp.android.events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import pl.wp.android.news.R;

import pl.wp.android.events.bus.ImageRequestFactory;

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

        private final DrawableRequestBuilder<String> requestBuilder;
        /**
         * Starts true; only checkActivityState can clear it, and the Context constructor never
         * calls it.
         */
        private boolean visible = true;

        public RequestBuilderImpl(Fragment fragment, String url) {
            requestBuilder = Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Checked only here; into does not look at the fragment's state again.
            checkActivityState(fragment.getActivity(), fragment.isAdded());
        }

        public RequestBuilderImpl(Context context, String url) {
            requestBuilder = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        public RequestBuilderImpl(android.support.v4.app.Fragment fragment, String url) {
            requestBuilder = Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
            checkActivityState(fragment.getActivity(), fragment.isAdded());
        }

        private void checkActivityState(Activity activity, boolean added) {
            if (activity == null || ! added || activity.isFinishing()) {
                visible = false;
            }
        }

        @Override
        public RequestBuilder centerCrop() {
            requestBuilder.centerCrop();
            return this;
        }

        @Override
        public RequestBuilder placeholder(int resId) {
            requestBuilder.placeholder(resId);
            return this;
        }

        /**
         * Maps to Glide's override, which loads the image at the given pixel size.
         */
        @Override
        public RequestBuilder resize(int width, int height) {
            requestBuilder.override(width, height);
            return this;
        }
        
        @Override
        public void into(ImageView imageView) {
            if (visible) {
                requestBuilder.animate(R.anim.fade_in);
                requestBuilder.into(imageView);
            }
        }

        @Override
        public RequestBuilder error(int resId) {
            requestBuilder.error(resId);
            return this;
        }
    }
}

package pl.wp.player.tracking;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP client that tracking hits go out on.
 */
public interface TrackingServiceFactory {

    OkHttpClient create();

    final class DefaultTrackingServiceFactory implements TrackingServiceFactory {

        @Override
        public OkHttpClient create() {
            return new OkHttpClient();
        }
    }
}

/*
 * Process-wide access point that forwards each load call to the ImageRequestFactory given to init.
 * init must run before getInstance, which otherwise throws a RuntimeException.
 */
package pl.wp.android.events.bus;

import android.app.Fragment;
import android.content.Context;

public final class ImageLoader {

    /**
     * Volatile so an instance created by init on one thread is seen by getInstance on others.
     */
    private static volatile ImageLoader instance;

    private ImageRequestFactory factory;

    private ImageLoader(ImageRequestFactory factory) {
        this.factory = factory;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            throw new RuntimeException("ImageLoader not initialized!");
        }
        return instance;
    }

    /**
     * Once an instance exists, later calls are ignored and the first factory stays in use.
     */
    public static void init(ImageRequestFactory imageFactory) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader(imageFactory);
            }
        }
    }

    public ImageRequestFactory.RequestBuilder load(Fragment fragment, String url) {
        return factory.load(fragment, url);
    }

    public ImageRequestFactory.RequestBuilder load(Context context, String url) {
        return factory.load(context, url);
    }

    public ImageRequestFactory.RequestBuilder load(android.support.v4.app.Fragment fragment, String url) {
        return factory.load(fragment, url);
    }
}

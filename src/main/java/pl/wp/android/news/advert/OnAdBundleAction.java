/*
 * Rx next-item callback that hands each emitted bundle, cast to OnAdBundle, to
 * AdvertLoader.handleBundle, which sorts it into a listener call or a stored view.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.utils.OnAdBundle;

final class OnAdBundleAction implements rx.functions.Action1 {

    private final AdvertLoader loader;

    private OnAdBundleAction(AdvertLoader loader) {
        this.loader = loader;
    }

    public static rx.functions.Action1 create(AdvertLoader loader) {
        return new OnAdBundleAction(loader);
    }

    @Override
    public void call(Object o) {
        loader.handleBundle((OnAdBundle) o);
    }
}

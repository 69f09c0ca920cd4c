/*
 * Rx completion callback that makes the loader deliver its collected advert views; it runs after
 * every bundle has passed through handleBundle.
 */
package pl.wp.android.news.advert;

final class OnCompletedAction implements rx.functions.Action0 {

    private final AdvertLoader loader;

    private OnCompletedAction(AdvertLoader loader) {
        this.loader = loader;
    }

    public static rx.functions.Action0 create(AdvertLoader loader) {
        return new OnCompletedAction(loader);
    }

    @Override
    public void call() {
        loader.notifyAdverts();
    }
}

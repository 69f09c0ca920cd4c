package pl.wp.android.news.advert;

/**
 * Delivers the gathered non-interstitial adverts through AdvertLoader.notifyAdverts.
 */
final class OnCompletedAction implements j.c.a_2 {

    private final AdvertLoader loader;

    private OnCompletedAction(AdvertLoader loader) {
        this.loader = loader;
    }

    public static j.c.a_2 create(AdvertLoader loader) {
        return new OnCompletedAction(loader);
    }

    @Override
    public void a() {
        loader.notifyAdverts();
    }
}

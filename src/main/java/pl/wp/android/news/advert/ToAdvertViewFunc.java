/*
 * Rx mapping step that turns each bundle into a NamedView through the factory's toAdvertView; it
 * may return null, which NotNullFilter removes further down the chain.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.utils.OnAdBundle;

final class ToAdvertViewFunc implements rx.functions.Func1 {

    private final AdvertObservableFactory factory;

    private ToAdvertViewFunc(AdvertObservableFactory factory) {
        this.factory = factory;
    }

    public static rx.functions.Func1 create(AdvertObservableFactory factory) {
        return new ToAdvertViewFunc(factory);
    }

    @Override
    public Object call(Object o) {
        return factory.toAdvertView((OnAdBundle) o);
    }
}

/*
 * Singleton Rx predicate, the negation of NativeTypeFilter, that keeps bundles whose response type
 * is not interstitial so they can become grid views.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.news.core.AdvertTypeSets;

final class NonNativeFilter implements rx.functions.Func1 {

    private static final NonNativeFilter INSTANCE = new NonNativeFilter();

    private NonNativeFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        OnAdBundle bundle = (OnAdBundle) o;
        return !AdvertTypeSets.isInterstitial(bundle.getResponse().getTypeEnum());
    }
}

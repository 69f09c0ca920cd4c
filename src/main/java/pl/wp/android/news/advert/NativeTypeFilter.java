/*
 * Singleton Rx predicate that keeps only bundles whose response type counts as interstitial,
 * feeding the single grid-item stream.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.news.core.AdvertTypeSets;

final class NativeTypeFilter implements rx.functions.Func1 {

    private static final NativeTypeFilter INSTANCE = new NativeTypeFilter();

    private NativeTypeFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        OnAdBundle onAdBundle = (OnAdBundle) o;
        // The boolean is boxed into the Object that the raw Func1 returns.
        return AdvertTypeSets.isInterstitial(onAdBundle.getResponse().getTypeEnum());
    }
}

/*
 * Singleton Rx mapping step that wraps a bundle's slot and advert in an InterstitialAdvert, the
 * same item AdvertLoader builds for interstitial bundles.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;

final class ToNewsGridItemFunc implements rx.functions.Func1 {

    private static final ToNewsGridItemFunc INSTANCE = new ToNewsGridItemFunc();

    private ToNewsGridItemFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        OnAdBundle onAdBundle = (OnAdBundle) o;
        return new InterstitialAdvert(onAdBundle.getSlot(), onAdBundle.getSaggitariusAdvert());
    }
}

/*
 * Requests adverts for one site and category and sorts each response bundle by type. Interstitial
 * bundles go to the listener one at a time as they arrive, while other bundles are turned into
 * views and kept in a list that the listener receives when the request completes. load() wires the
 * request to OnAdBundleAction, ErrorLogAction and OnCompletedAction, which call back into
 * handleBundle and notifyAdverts. The listener is held weakly, so deliveries are dropped when none
 * is set or it has been collected.
 */
package pl.wp.android.news.advert;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.news.core.AdvertTypeSets;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;

public class AdvertLoader {

    private Context context;
    private int rekId;
    private String siteUrl;
    private HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig;
    /**
     * Fixed in the constructor; decides whether slot "030" gets the big native layout.
     */
    private boolean isNewsCategory = false;
    /**
     * Starts as an empty weak reference so get() returns null before setListener is called.
     */
    private WeakReference<AdvertListener> listener;
    private NewsGridNormalAdvertConfig normalConfig;
    private NewsGridBigAdvertConfig bigConfig;
    /**
     * Advert views built from the received adverts that are not interstitial.
     */
    private List<NamedView> adverts;

    public interface AdvertListener {

        void onAdvertsLoaded(List<NamedView> adverts);

        void onAdvertLoaded(InterstitialAdvert advert);
    }

    public AdvertLoader(int rekId, String siteUrl, Context context, Category category, HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig) {
        this.slotsConfig = slotsConfig;
        this.siteUrl = siteUrl;
        this.rekId = rekId;
        this.context = context;
        isNewsCategory = category.equals(Category.NEWS);
        this.listener = new WeakReference<>(null);
        normalConfig = new NewsGridNormalAdvertConfig();
        bigConfig = new NewsGridBigAdvertConfig();
    }

    /**
     * Non-native types get null. Native adverts use the big layout only for slot "030" in the news
     * category, e.g. slot "030" in any other category gets the normal layout.
     */
    private IAdvertViewConfig getViewConfig(AdvertType.ADVERT_TYPE type, String slot) {
        if (!AdvertTypeSets.isNative(type))
            return null;
        return slot.equals("030") && isNewsCategory ? bigConfig : normalConfig;
    }

    private void notifyAdvertLoaded(SaggitariusAdvert advert, String slot) {
        AdvertListener listener = this.listener.get();
        if (listener != null) {
            listener.onAdvertLoaded(new InterstitialAdvert(slot, advert));
        }
    }

    /**
     * Bundles whose advert yields no view are dropped, so the list can be shorter than the number
     * of non-interstitial bundles.
     */
    private void addAdvertView(SaggitariusAdvert advert, String slot, AdvertType.ADVERT_TYPE type) {
        View view = advert.getAdvertView(slot, getViewConfig(type, slot));
        if (view != null) {
            NamedView namedView = new NamedView(slot, view);
            adverts.add(namedView);
        }
    }

    /**
     * Called for each emitted bundle through OnAdBundleAction; it needs the list that load()
     * creates.
     */
    void handleBundle(OnAdBundle onAdBundle) {
        final SaggitariusAdvert advert = onAdBundle.getSaggitariusAdvert();
        final String slot = onAdBundle.getSlot();
        final AdvertType.ADVERT_TYPE advertType = onAdBundle.getResponse().getTypeEnum();

        if (AdvertTypeSets.isInterstitial(advertType)) {
            notifyAdvertLoaded(advert, slot);
            Logger.logDebug("adverts", "Received advert (slot: " + slot + ")");
        } else {
            addAdvertView(advert, slot, advertType);
        }
    }

    /**
     * Called through OnCompletedAction; if the request ends with an error, Rx skips completion and
     * the listener gets no list.
     */
    final void notifyAdverts() {
        AdvertListener listener = this.listener.get();
        if (listener != null) {
            listener.onAdvertsLoaded(adverts);
        }
    }

    public void load() {
        // A fresh list per call keeps results from separate loads apart.
        adverts = new ArrayList<>();
        new AdvertRequestBuilder()
                .setContext(context)
                .setRekId(rekId)
                .setOverrideUrl(null)
                .setSiteUrl(siteUrl)
                .setHeight(300)
                .setWidth(300)
                .setSlotsConfig(slotsConfig)
                .buildObservable()
                .subscribe(
                        OnAdBundleAction.create(this),
                        ErrorLogAction.getInstance(),
                        OnCompletedAction.create(this)
                );
    }

    public void setListener(AdvertListener listener) {
        this.listener = new WeakReference<>(listener);
    }
}

/*
 * Runs one advert request and shares its bundles between two streams: a list of views for
 * non-interstitial adverts and the first interstitial advert as a grid item. A ReplaySubject
 * records every bundle, so a stream subscribed later still sees bundles already emitted.
 * setContext and setConfig must be called before the first stream is requested, because the
 * request is built from those fields at that point.
 */
package pl.wp.android.news.advert;

import android.content.Context;
import android.view.View;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;

public class AdvertObservableFactory {

    private IAdvertViewConfig viewConfig;
    private HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig;
    private Context context;
    /**
     * Stays null until the first stream is requested; every later call reuses it.
     */
    private rx.Observable<OnAdBundle> cachedObservable = null;

    /**
     * Only slot "030" gets the configured view config; other slots pass null to the advert
     * library.
     */
    private IAdvertViewConfig getViewConfig(String slot) {
        return "030".equals(slot) ? viewConfig : null;
    }

    private NamedView buildAdvertView(SaggitariusAdvert advert, String slot) {
        View view = advert.getAdvertView(slot, getViewConfig(slot));
        return view == null ? null : new NamedView(slot, view);
    }

    NamedView toAdvertView(OnAdBundle onAdBundle) {
        final String slot = onAdBundle.getSlot();
        final SaggitariusAdvert advert = onAdBundle.getSaggitariusAdvert();
        return buildAdvertView(advert, slot);
    }

    /**
     * Synchronized so two concurrent callers cannot start two requests; rekId matters only on the
     * first call, and later values are ignored.
     */
    private synchronized rx.Observable<OnAdBundle> getOrCreateObservable(int rekId) {
        if (cachedObservable == null) {
            createObservable(rekId);
        }
        return cachedObservable;
    }

    // Shares a single advert request between all callers through a subject.
    private void createObservable(int rekId) {
        final rx.Observable<OnAdBundle> observable = new AdvertRequestBuilder()
                .setContext(context)
                .setRekId(rekId)
                .setOverrideUrl(null)
                .setSiteUrl("portal.example")
                .setWidth(300)
                .setHeight(300)
                .setSlotsConfig(slotsConfig)
                .buildObservable();
        final rx.subjects.ReplaySubject<OnAdBundle> subject = rx.subjects.ReplaySubject.create();
        observable.subscribe((rx.Observer) subject);
        cachedObservable = subject;
    }

    /**
     * toList emits one list, only after the request completes; null views are removed by
     * NotNullFilter.
     */
    public rx.Observable<List<NamedView>> getAdvertsObservable(final int rekId) {
        return getOrCreateObservable(rekId)
                .filter(NonNativeFilter.getInstance())
                .map(ToAdvertViewFunc.create(this))
                .filter(NotNullFilter.getInstance())
                .toList();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setConfig(HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig, IAdvertViewConfig viewConfig) {
        this.slotsConfig = slotsConfig;
        this.viewConfig = viewConfig;
    }

    /**
     * first() takes the earliest interstitial bundle; in RxJava it signals an error if the request
     * completes without one.
     */
    public rx.Observable<InterstitialAdvert> getAdvertItemsObservable(final int rekId) {
        return getOrCreateObservable(rekId)
                .filter(NativeTypeFilter.getInstance())
                .first()
                .map(ToNewsGridItemFunc.getInstance());
    }
}

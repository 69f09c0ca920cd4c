/*
 * Collects request parameters through chained setters and turns them into an advert observable via
 * the advert library's AdBundle builder. After each build every field is reset, so one builder can
 * serve several requests without values carrying over between them.
 */
package pl.wp.android.news.advert;

import android.content.Context;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.netsprint.pojo.NetsprintDataWrapper;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.melnolia.saggitarius.utils.AdBundle;
import pl.melnolia.saggitarius.utils.OnAdBundle;

public class AdvertRequestBuilder {

    private Context context;
    private String siteUrl;
    /**
     * No setter exists for this field or for isWifi, appVersion and netsprintDataWrapper, so
     * requests built here always carry null or false for them.
     */
    private List<String> contentArray;
    private int height;
    private int width;
    private boolean isWifi;
    private String appVersion;
    private int rekId;
    private String overrideUrl;
    private NetsprintDataWrapper netsprintDataWrapper;
    private HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig;

    /**
     * Returns every field to its Java default; callers must set all needed values again before the
     * next build.
     */
    private void reset() {
        this.siteUrl = null;
        this.contentArray = null;
        this.height = 0;
        this.width = 0;
        this.context = null;
        this.isWifi = false;
        this.rekId = 0;
        this.appVersion = null;
        this.overrideUrl = null;
        this.netsprintDataWrapper = null;
        this.slotsConfig = null;
    }

    public rx.Observable<OnAdBundle> buildObservable() {
        rx.Observable<OnAdBundle> observable = SaggitariusAdvert.SagittaRXiusAdvert(new AdBundle.Builder()
                .withSiteUrl(siteUrl)
                .withRekId(rekId)
                .withContentArray(contentArray)
                .withHeight(height)
                .withWidth(width)
                .withContext(context)
                .withIsWifi(isWifi)
                .withAppVersion(appVersion)
                .withOverrideUrl(overrideUrl)
                .withNetsprintDataWrapper(netsprintDataWrapper)
                .withSlotsConfig(slotsConfig)
                .build()
        );
        // Runs after the AdBundle has been built, so reassigning the fields cannot change values
        // already passed to it.
        reset();
        return observable;
    }

    public AdvertRequestBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdvertRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AdvertRequestBuilder setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
        return this;
    }

    public AdvertRequestBuilder setSlotsConfig(HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig) {
        this.slotsConfig = slotsConfig;
        return this;
    }

    public AdvertRequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdvertRequestBuilder setOverrideUrl(String overrideUrl) {
        this.overrideUrl = overrideUrl;
        return this;
    }

    public AdvertRequestBuilder setRekId(int rekId) {
        this.rekId = rekId;
        return this;
    }
}

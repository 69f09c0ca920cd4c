/*
 * Holds the parameters of one advert request as a set of final fields filled through the nested
 * Builder. Callers chain the Builder's with-methods, each storing one value and returning the same
 * Builder, then call build, which copies the current Builder fields into a new AdBundle read
 * through plain getters. Fields never set keep Java defaults: null for references, 0 for the ints
 * and false for isWifi. The list and map are passed by reference, so the bundle and its builder
 * share the same collection objects.
 */
package pl.melnolia.saggitarius.utils;

import android.content.Context;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import pl.melnolia.saggitarius.netsprint.pojo.NetsprintDataWrapper;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;

public class AdBundle{

    private final String siteUrl;

    /**
     * Same List object that was passed to withContentArray, so changes made to it after build are
     * seen through getContentArray.
     */
    private final List<String> contentArray;

    private final int height;

    private final int width;

    private final Context context;

    private final boolean isWifi;

    private final int rekId;

    private final String appVersion;

    private final String overrideUrl;

    private final NetsprintDataWrapper netsprintDataWrapper;

    /**
     * Maps each key to a set of advert types; the getter returns this same HashMap, so changes
     * made through it alter the bundle's configuration.
     */
    private final HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig;

    /**
     * Private, so build is the only way to get an instance; each value is read from the Builder
     * once, and later Builder calls do not affect this bundle.
     */
    private AdBundle(Builder builder) {
        siteUrl = builder.siteUrl;
        contentArray = builder.contentArray;
        height = builder.height;
        width = builder.width;
        context = builder.context;
        isWifi = builder.isWifi;
        rekId = builder.rekId;
        appVersion = builder.appVersion;
        overrideUrl = builder.overrideUrl;
        netsprintDataWrapper = builder.netsprintDataWrapper;
        slotsConfig = builder.slotsConfig;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<String> getContentArray() {
        return contentArray;
    }

    public Context getContext() {
        return context;
    }

    public int getHeight() {
        return height;
    }

    public NetsprintDataWrapper getNetsprintDataWrapper() {
        return netsprintDataWrapper;
    }

    public String getOverrideUrl() {
        return overrideUrl;
    }

    public int getRekId() {
        return rekId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> getSlotsConfig() {
        return slotsConfig;
    }

    public int getWidth() {
        return width;
    }

    public boolean isWifi() {
        return isWifi;
    }

    /**
     * Mutable and unsynchronized; it can be reused, and each build call takes the fields as they
     * stand at that moment.
     */
    public static final class Builder {
        private String siteUrl;
        private List<String> contentArray;
        private int height;
        private int width;
        private Context context;
        private boolean isWifi;
        private int rekId;
        private String appVersion;
        private String overrideUrl;
        private NetsprintDataWrapper netsprintDataWrapper;
        private HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> slotsConfig;

        /**
         * Performs no validation: a Builder given only withRekId(7) yields a bundle with rekId 7,
         * width and height 0 and a null context.
         */
        public AdBundle build() {
            return new AdBundle(this);
        }

        public Builder withAppVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder withContentArray(List<String> val) {
            contentArray = val;
            return this;
        }

        public Builder withContext(Context val) {
            context = val;
            return this;
        }

        public Builder withHeight(int val) {
            height = val;
            return this;
        }

        public Builder withIsWifi(boolean val) {
            isWifi = val;
            return this;
        }

        public Builder withNetsprintDataWrapper(NetsprintDataWrapper val) {
            netsprintDataWrapper = val;
            return this;
        }

        public Builder withOverrideUrl(String val) {
            overrideUrl = val;
            return this;
        }

        /**
         * A repeated call replaces the earlier value, so only the last one reaches the bundle.
         */
        public Builder withRekId(int val) {
            rekId = val;
            return this;
        }

        public Builder withSiteUrl(String val) {
            siteUrl = val;
            return this;
        }

        public Builder withSlotsConfig(HashMap<String, EnumSet<AdvertType.ADVERT_TYPE>> val) {
            slotsConfig = val;
            return this;
        }

        public Builder withWidth(int val) {
            width = val;
            return this;
        }
    }
}

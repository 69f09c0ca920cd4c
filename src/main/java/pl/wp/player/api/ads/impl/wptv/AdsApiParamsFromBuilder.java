package pl.wp.player.api.ads.impl.wptv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad request parameters the app sets on the player builder: its advertisement service name
 * and extra query parameters such as rekid.
 */
public final class AdsApiParamsFromBuilder {

    private String advertisementServiceName = "";
    private final Map<String, Object> queryParams = new LinkedHashMap<>();

    public String getAdvertisementServiceName() {
        return advertisementServiceName;
    }

    public void setAdvertisementServiceName(String advertisementServiceName) {
        this.advertisementServiceName = advertisementServiceName;
    }

    /**
     * Sets a query parameter of every ad request; a later value for the same key replaces it.
     */
    public void overrideQueryParams(String key, Object value) {
        queryParams.put(key, value);
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }
}

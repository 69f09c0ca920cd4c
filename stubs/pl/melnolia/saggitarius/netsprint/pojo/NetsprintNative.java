package pl.melnolia.saggitarius.netsprint.pojo;

import java.util.List;

/**
 * Stand-in for the Saggitarius ad SDK's Netsprint native advert (an ad service, not rebuilt).
 */
public class NetsprintNative {
    private String clickUrl;
    private String title;
    private List<Image> images;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTitle() {
        return title;
    }

    @SuppressWarnings("rawtypes")
    public List getImages() {
        return images;
    }
}

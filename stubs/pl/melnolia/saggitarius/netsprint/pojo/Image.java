package pl.melnolia.saggitarius.netsprint.pojo;

/**
 * Stand-in for the Saggitarius ad SDK's Netsprint advert image (an ad service, not rebuilt).
 */
public class Image {
    private String url;

    public String getUrl() {
        return url;
    }
}

package pl.melnolia.saggitarius.netsprint.pojo;

/**
 * Stand-in for the Saggitarius ad SDK's Netsprint rectangle advert (an ad service, not rebuilt).
 */
public class BuisnessClickRectangle {
    private String html;

    public String getHtml() {
        return html;
    }
}

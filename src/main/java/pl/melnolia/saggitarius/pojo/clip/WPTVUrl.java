/*
 * Holds one stream variant for WPTVClip: a quality label, a type string and a list of addresses
 * whose first element acts as the main address. WPTVClip picks an entry by its type and may
 * rewrite that first address.
 */
package pl.melnolia.saggitarius.pojo.clip;

import java.util.ArrayList;

public class WPTVUrl {
    private String quality;
    private String type;
    private ArrayList<String> url;

    public WPTVUrl(final String quality, final String type, final ArrayList<String> url) {
        this.quality = quality;
        this.url = url;
        this.type = type;
    }

    /**
     * Requires a non-empty list; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public String getBasicUrl() {
        return this.url.get(0);
    }

    public String getQuality() {
        return this.quality;
    }

    public String getType() {
        return this.type;
    }

    public ArrayList<String> getUrl() {
        return this.url;
    }

    /**
     * Replaces element 0 in the list passed to the constructor or to setUrl, so every holder of
     * that list sees the change.
     */
    public void setBasicUrl(String url) {
        this.url.set(0, url);
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }
}

/*
 * Holds one live-stream variant: a quality label, a type string and a list of addresses whose
 * first element acts as the main address. LiveClip matches variants on quality and type and
 * rewrites the first address through setBasicUrl.
 */
package pl.melnolia.saggitarius.pojo.clip;

import java.util.ArrayList;

public class LiveUrl {
    private String quality;
    private String type;
    private ArrayList<String> url;

    public LiveUrl (final String quality, final String type, final ArrayList<String> url) {
        this.quality = quality;
        this.url = url;
        this.type = type;
    }

    /**
     * Requires a non-empty list; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public String getBasicUrl () {
        return this.url.get(0);
    }

    public String getQuality () {
        return this.quality;
    }

    public String getType () {
        return this.type;
    }

    public ArrayList<String> getUrl () {
        return this.url;
    }

    /**
     * Replaces element 0 in place in the list that was passed in. Any other holder of that list
     * sees the new value.
     */
    public void setBasicUrl (final String basicUrl) {
        this.url.set(0, basicUrl);
    }

    public void setQuality (final String quality) {
        this.quality = quality;
    }

    public void setType (final String type) {
        this.type = type;
    }

    public void setUrl (final ArrayList<String> url) {
        this.url = url;
    }
}

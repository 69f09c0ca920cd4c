/*
 * Holds one piece of article body: raw data text plus a type string read from key t or type. The
 * type checks use exact matches for html and plain but prefix matches for iframe and video, and
 * only iframe data gets its size placeholders replaced.
 */
package pl.wp.android.news.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyElement implements Serializable {

    protected String data;
    @SerializedName(value = "t", alternate = "type")
    protected String type;

    public BodyElement() {
    }

    public BodyElement(String data, String type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    /**
     * For iframe types, replaces every %width% and %height% through regex replaceAll, so <iframe
     * width=%width%> with 640 gives <iframe width=640>; a null argument leaves its placeholder,
     * and a $ or \ in a value is read as a replacement escape.
     */
    public String getData(String width, String height) {

        String outData = data;

        if (isIframe()) {
            if (width != null) {
                outData = outData.replaceAll("%width%", width);
            }

            if (height != null) {
                outData = outData.replaceAll("%height%", height);
            }
        }

        return outData;
    }

    public String getType() {
        return type;
    }

    public boolean isHtml() {
        return EType.html.name().equals(type);
    }

    public boolean isIframe() {
        return type != null && type.startsWith(EType.iframe.name());
    }

    public boolean isPlane() {
        return EType.plain.name().equals(type);
    }

    public boolean isRenderable() {
        return type != null && (type.equals(EType.html.name())
                || type.equals(EType.plain.name()) || type.startsWith(EType.iframe.name()));
    }

    public boolean isVideo() {
        return type != null && type.startsWith("video");
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " -> " + data;
    }

    public enum EType {
        plain, html, iframe, video
    }
}

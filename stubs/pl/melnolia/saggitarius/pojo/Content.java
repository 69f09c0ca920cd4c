package pl.melnolia.saggitarius.pojo;

import android.graphics.Bitmap;

/**
 * Stand-in for the Saggitarius ad SDK's advert content (an ad service, not rebuilt): the HTML
 * body, the native text, image and link, and the size in dp, as the stand-in advert builds them.
 */
public class Content {

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private String body;
    private String nativeText;
    private String nativeImage;
    private String linkURL;
    private boolean externalLink;
    private String proportion;
    private Size size;

    public Content(String body, String nativeText, String linkURL, int width, int height) {
        this.body = body;
        this.nativeText = nativeText;
        this.linkURL = linkURL;
        this.size = new Size(width, height);
    }

    public String getBody() {
        return body;
    }

    public String getNativeText() {
        return nativeText;
    }

    public String getNativeImage() {
        return nativeImage;
    }

    /**
     * The native image sent inline: the stand-in's adverts send none.
     */
    public Bitmap getNativeImageFromBase64() {
        return null;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public boolean isExternalLink() {
        return externalLink;
    }

    public String getProportion() {
        return proportion;
    }

    public Size getSize() {
        return size;
    }
}

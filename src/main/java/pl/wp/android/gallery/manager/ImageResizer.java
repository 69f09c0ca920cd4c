package pl.wp.android.gallery.manager;

import android.content.res.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.wp.android.tools.core.Logger;

/**
 * Helper class for parsing urls containing size parameters and dynamically replacing them
 */
public class ImageResizer {

    // Preparing regex as a constant
    static final Pattern URL_PATTERN = Pattern.compile("(.*/)([0-9]+)-([0-9]+)(/.*)");

    static final ImageResizer INSTANCE = new ImageResizer();

    private Logger logger = Logger.forClass(this);

    private Resources resources;

    /**
     * Zero or any negative value turns off the pixel cap in scaleToMaxPixels.
     */
    private int maxPixels = 0;

    private ImageResizer() {
        logger.setEnabled(false);
    }

    public static ImageResizer getInstance() {
        return INSTANCE;
    }

    /**
     * The greedy first group makes the match land on the last "digits-digits" segment that is
     * followed by a slash, so ".../10-20/b/300-200/x.jpg" parses as 300 x 200. Returns null for a
     * null url or one with no such segment. Digits too long for an int make parseInt throw
     * NumberFormatException instead of returning null.
     */
    private ResizableUrl parseUrl(String url) {
        ResizableUrl resizableUrl = null;
        // Checking if url was passed
        if (url != null) {
            // Parsing url
            Matcher matcher = URL_PATTERN.matcher(url);
            // Creating ResizableUrl object, as this object contains useful data for manipulating url
            if (matcher.find()) {
                resizableUrl =
                        new ResizableUrl(matcher.group(1),
                                         Integer.parseInt(matcher.group(2)),
                                         Integer.parseInt(matcher.group(3)),
                                         matcher.group(4));
            }
        }

        // In case of failure return null
        if (resizableUrl == null) {
            logger.warn("Wrong url format! Returning original url: " + url);
        }

        return resizableUrl;
    }

    /**
     * Applies only the maxPixels cap. A url that does not parse comes back unchanged.
     */
    public String cropResolution(String url) {
        String output = url;
        // Parsing Url into manipulable class
        ResizableUrl resizableUrl = parseUrl(url);
        // Checking if object was created (was the url in expected format)
        if (resizableUrl != null) {
            // Shrinking image according to current maxPixels
            resizableUrl.scaleToMaxPixels(maxPixels);
            // Get string representation
            output = resizableUrl.toString();
        }
        logger.debug("ImageResizerHelper", "cropResolution() " + url + " -> " + output);
        return output;
    }

    /**
     * Both size arguments are dimension resource ids, not pixels, and are turned into pixels
     * before resizing. Until setResources is called, the url comes back unchanged.
     */
    public String resizeRes(String url, int widthPixels, int heightPixels) {
        String output = url;
        if (resources != null) {
            int widthPx = resources.getDimensionPixelSize(widthPixels);
            int heightPx = resources.getDimensionPixelSize(heightPixels);
            output = resizePx(url, widthPx, heightPx);
        } else {
            logger.warn("Not initialized yet! Call 'setResources(...) first! Returning original url ...");
        }

        logger.debug("ImageResizerHelper", "resizeRes() " + url + " -> " + output);
        return output;
    }

    public void setMaxPixels(int maxNumberOfPixels) {
        maxPixels = maxNumberOfPixels;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Clamps to the box first and then applies the maxPixels cap, so the cap still wins over a
     * large box.
     */
    public String resizePx(String url, int widthPixels, int heightPixels) {
        String output = url;
        ResizableUrl resizableUrl = parseUrl(url);
        if (resizableUrl != null) {
            // Resizing image
            resizableUrl.clampTo(widthPixels, heightPixels);

            // Shrinking image according to current maxPixels
            resizableUrl.scaleToMaxPixels(maxPixels);
            // Get string representation
            output = resizableUrl.toString();
        }

        logger.debug("ImageResizerHelper", "resizePx() " + url + " -> " + output);
        return output;
    }

    /**
     * Internal helper class
     */
    private class ResizableUrl {
        String prefix;
        int width;
        int height;
        String suffix;

        public ResizableUrl(String prefix, int width, int height, String suffix) {
            this.prefix = prefix;
            this.width = width;
            this.height = height;
            this.suffix = suffix;
        }

        /**
         * Keeps the aspect ratio. For example, 2000x1000 is 2,000,000 pixels; with a cap of
         * 500,000 the scale is sqrt(0.25) = 0.5, giving 1000x500. Truncating to int can leave the
         * result a little under the cap.
         */
        void scaleToMaxPixels(int maxPixels) {
            // If maxPixels set
            if (maxPixels > 0) {
                int currentPixels = width * height;
                // If has to be resized i.e. current pixel number is too big
                if (currentPixels > maxPixels) {
                    // Calculating scale coefficient
                    float scale = (float) Math.sqrt((float) maxPixels / currentPixels);
                    // Applying coefficient to dimensions
                    width = (int) (width * scale);
                    height = (int) (scale * height);
                }
            }
        }

        /**
         * Both sides are replaced only when both exceed the box, and the result takes the box's
         * shape, not the image's. For example, 800x600 in a 400x300 box becomes 400x300, while
         * 800x200 stays unchanged.
         */
        public void clampTo(int maxWidth, int maxHeight) {
            if (maxWidth < width && maxHeight < height) {
                width = maxWidth;
                height = maxHeight;
            }
        }

        @Override
        public String toString() {
            // Rebuilds the url in the same shape the pattern parsed, so the output can be parsed
            // again.
            return prefix + width + "-" + height + suffix;
        }
    }
}

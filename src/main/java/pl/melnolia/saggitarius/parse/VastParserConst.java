/*
 * Holds the element and attribute names that VastAdParser passes to VastParser's helpers to find
 * tags and read attributes.
 */
package pl.melnolia.saggitarius.parse;

/**
 * The namespace and the VAST tag and attribute names that the parsers read.
 */
public final class VastParserConst {
    /** VAST documents use no namespace. */
    public static final String ns = null;

    /**
     * Element names, written with VAST's capitalisation, such as "InLine" and "HTMLResource";
     * changing one changes which tags the parsers find.
     */
    public static final String AD = "Ad";
    /**
     * IN_LINE and WRAPPER both name the tag walked under Ad, and the one found sets AdData's type.
     */
    public static final String IN_LINE = "InLine";
    public static final String WRAPPER = "Wrapper";
    public static final String AD_SYSTEM = "AdSystem";
    public static final String AD_TITLE = "AdTitle";
    public static final String DESCRIPTION = "Description";
    public static final String SURVEY = "Survey";
    public static final String ERROR = "Error";
    public static final String IMPRESSION = "Impression";
    public static final String CREATIVES = "Creatives";
    public static final String CREATIVE = "Creative";
    public static final String LINEAR = "Linear";
    public static final String NON_LINEAR_ADS = "NonLinearAds";
    public static final String COMPANION_ADS = "CompanionAds";
    public static final String COMPANION = "Companion";
    public static final String HTML_RESOURCE = "HTMLResource";
    public static final String DURATION = "Duration";
    public static final String TRACKING_EVENTS = "TrackingEvents";
    public static final String TRACKING = "Tracking";
    public static final String AD_PARAMETERS = "AdParameters";
    public static final String VIDEO_CLICKS = "VideoClicks";
    public static final String CLICK_THROUGH = "ClickThrough";
    public static final String CLICK_TRACKING = "ClickTracking";
    public static final String CUSTOM_CLICK = "CustomClick";
    public static final String MEDIA_FILES = "MediaFiles";
    public static final String MEDIA_FILE = "MediaFile";

    /**
     * Attribute names, read with getAttribute from the current start tag; AD_ID is "AdID", while
     * the others begin in lower case.
     */
    public static final String ID = "id";
    public static final String AD_ID = "AdID";
    public static final String SEQUENCE = "sequence";
    public static final String VERSION = "version";
    public static final String SKIPOFFSET = "skipoffset";
    public static final String EVENT = "event";
    public static final String DELIVERY = "delivery";
    public static final String TYPE = "type";
    public static final String BITRATE = "bitrate";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String SCALABLE = "scalable";
    public static final String MAINTAIN_ASPECT_RATIO = "maintainAspectRatio";
    public static final String API_FRAMEWORK = "apiFramework";

    /**
     * Only static constants, so no instances.
     */
    private VastParserConst() {
    }
}

/*
 * Fills an AdData from one VAST Ad element through nested loops: parse walks InLine or Wrapper and
 * their direct children, parseCreative reads each Creative, parseLinear the children of Linear,
 * and parseMediaFile one MediaFile. The helpers take no parser argument, so all of them work on
 * the position that VastParser holds. Each loop asks moveToStartTag for the next wanted child
 * inside a named parent and ends when that returns false. Attributes come through getAttribute
 * while the parser is on the tag that carries them, so each method reads them before it moves on.
 */
package pl.melnolia.saggitarius.parse;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.melnolia.saggitarius.pojo.vast.AdData;
import pl.melnolia.saggitarius.pojo.vast.Creative;
import pl.melnolia.saggitarius.pojo.vast.Empty;
import pl.melnolia.saggitarius.pojo.vast.Impression;
import pl.melnolia.saggitarius.pojo.vast.MediaFile;

import static pl.melnolia.saggitarius.parse.VastParser.compareTagNameWith;
import static pl.melnolia.saggitarius.parse.VastParser.getAttribute;
import static pl.melnolia.saggitarius.parse.VastParser.getStringFromThisTag;
import static pl.melnolia.saggitarius.parse.VastParser.getUriFromThisTag;
import static pl.melnolia.saggitarius.parse.VastParser.moveToStartTag;
import static pl.melnolia.saggitarius.parse.VastParserConst.*;

/**
 * Reads one Ad element with VastParser's helpers: it starts on the Ad start tag and leaves the
 * parser on its end tag. Every creative gets the ad's system, title and description; the impressions
 * stay with the ad, since PlaybackQueue hands them to the ad's first creative alone.
 * Creatives and media files without an id are keyed by their DEFAULT prefix and count.
 */
public class VastAdParser {

    private VastAdParser() {
    }

    /**
     * getAttribute takes no tag name, so the Ad's id is read here, while the parser is still on
     * the Ad start tag and before the first move.
     */
    public static AdData parse(AdData ad) throws IOException {
        ad.setAdId(getAttribute(ID));
        while (moveToStartTag(AD, IN_LINE, WRAPPER)) {
            // An Ad holding both InLine and Wrapper goes through this loop twice, and the type of
            // the later one is the one kept.
            String adTag = compareTagNameWith(IN_LINE) ? IN_LINE : WRAPPER;
            ad.setadType(adTag.equals(IN_LINE) ? AdData.AdType.InLine : AdData.AdType.Wrapper);
            while (moveToStartTag(adTag, AD_SYSTEM, AD_TITLE, DESCRIPTION, SURVEY, ERROR, IMPRESSION, CREATIVES)) {
                if (compareTagNameWith(AD_SYSTEM)) {
                    // The version attribute is read before the tag's text, while the parser is
                    // still on the AdSystem start tag.
                    ad.setAdSystemVersion(getAttribute(VERSION));
                    ad.setAdSystem(getStringFromThisTag().trim());
                } else if (compareTagNameWith(AD_TITLE)) {
                    ad.setAdTitle(getStringFromThisTag().trim());
                } else if (compareTagNameWith(DESCRIPTION)) {
                    ad.setDescription(getStringFromThisTag().trim());
                } else if (compareTagNameWith(SURVEY)) {
                    ad.setSurvey(getUriFromThisTag());
                } else if (compareTagNameWith(ERROR)) {
                    ad.setError(getUriFromThisTag());
                } else if (compareTagNameWith(IMPRESSION)) {
                    // Every Impression is added, duplicates included, under the id it carries.
                    String id = getAttribute(ID);
                    ad.getImpressions().add(new Impression(id, getUriFromThisTag()));
                } else {
                    // Each Creative start tag inside Creatives goes to parseCreative, which adds
                    // the creative to the ad's map.
                    while (moveToStartTag(CREATIVES, CREATIVE)) {
                        parseCreative(ad);
                    }
                }
            }
        }
        // The copy runs after all children are read, so creatives get the AdSystem, AdTitle and
        // Description even when these come after Creatives in the document.
        for (Creative creative : ad.getCreatives().values()) {
            creative.setAdSystem(ad.getAdSystem());
            creative.setAdTitle(ad.getAdTitle());
            creative.setDescription(ad.getDescription());
        }
        return ad;
    }

    private static void parseCreative(AdData ad) throws IOException {
        Creative creative = new Creative();
        creative.initializeId(getAttribute(ID));
        creative.initializeAdID(getAttribute(AD_ID));
        // A sequence that is not a number becomes Empty.integer through parseInteger.
        creative.initializeSequence(parseInteger(getAttribute(SEQUENCE)));
        while (moveToStartTag(CREATIVE, LINEAR, NON_LINEAR_ADS, COMPANION_ADS)) {
            if (compareTagNameWith(LINEAR)) {
                creative.setType(Creative.Type.Linear);
                // skipoffset sits on the Linear start tag, so it is read before parseLinear moves
                // into the children.
                creative.setSkipoffset(getAttribute(SKIPOFFSET));
                parseLinear(creative);
            } else if (compareTagNameWith(COMPANION_ADS)) {
                creative.setType(Creative.Type.CompanionAds);
                while (moveToStartTag(COMPANION_ADS, COMPANION)) {
                    // Only HTMLResource is kept, and setHtmlResource overwrites: with two
                    // companions that each hold one, the creative keeps the second.
                    while (moveToStartTag(COMPANION, HTML_RESOURCE)) {
                        creative.setHtmlResource(getStringFromThisTag().trim());
                    }
                }
            } else {
                creative.setType(Creative.Type.NonLinearAds);
                // Not played: its content is passed over.
                moveToStartTag(NON_LINEAR_ADS);
            }
        }
        // Keys come from the map's size at the time, so the first two creatives without ids get
        // DEFAULT + 0 and DEFAULT + 1. put replaces an earlier creative that had the same key.
        String id = creative.getId().equals("") ? Creative.DEFAULT + ad.getCreatives().size() : creative.getId();
        ad.getCreatives().put(id, creative);
    }

    private static void parseLinear(Creative creative) throws IOException {
        while (moveToStartTag(LINEAR, DURATION, TRACKING_EVENTS, AD_PARAMETERS, VIDEO_CLICKS, MEDIA_FILES)) {
            if (compareTagNameWith(DURATION)) {
                creative.setDuration(getStringFromThisTag().trim());
            } else if (compareTagNameWith(AD_PARAMETERS)) {
                creative.setAdParameters(getStringFromThisTag().trim());
            } else if (compareTagNameWith(TRACKING_EVENTS)) {
                while (moveToStartTag(TRACKING_EVENTS, TRACKING)) {
                    // Tracking URIs are grouped by their event attribute in document order; two
                    // start trackings give one list of two URIs.
                    String event = getAttribute(EVENT);
                    List<Uri> uris = creative.getTrackings().get(event);
                    if (uris == null) {
                        uris = new ArrayList<>();
                        creative.getTrackings().put(event, uris);
                    }
                    uris.add(getUriFromThisTag());
                }
            } else if (compareTagNameWith(VIDEO_CLICKS)) {
                while (moveToStartTag(VIDEO_CLICKS, CLICK_THROUGH, CLICK_TRACKING, CUSTOM_CLICK)) {
                    if (compareTagNameWith(CLICK_THROUGH)) {
                        // Each setter keeps one URI, so of several ClickThrough or ClickTracking
                        // tags the last one wins.
                        creative.setClickThrough(getUriFromThisTag());
                    } else if (compareTagNameWith(CLICK_TRACKING)) {
                        creative.setClickTracking(getUriFromThisTag());
                    } else {
                        creative.setCustomClickId(getAttribute(ID));
                        creative.setCustomClick(getUriFromThisTag());
                    }
                }
            } else {
                while (moveToStartTag(MEDIA_FILES, MEDIA_FILE)) {
                    parseMediaFile(creative);
                }
            }
        }
    }

    private static void parseMediaFile(Creative creative) {
        MediaFile file = new MediaFile();
        file.setId(getAttribute(ID));
        // Delivery is matched against the enum names with case ignored; with no match the setter
        // is not called.
        for (MediaFile.Delivery delivery : MediaFile.Delivery.values()) {
            if (delivery.name().equalsIgnoreCase(getAttribute(DELIVERY))) {
                file.setDelivery(delivery);
            }
        }
        file.setType(getAttribute(TYPE));
        file.setBitrate(parseInteger(getAttribute(BITRATE)));
        file.setWidth(parseInteger(getAttribute(WIDTH)));
        file.setHeight(parseInteger(getAttribute(HEIGHT)));
        // Boolean.valueOf gives true only for "true" in any case; a missing or other value gives
        // false.
        file.setScalable(Boolean.valueOf(getAttribute(SCALABLE)));
        file.setMaintainAspectRatio(Boolean.valueOf(getAttribute(MAINTAIN_ASPECT_RATIO)));
        file.setApiFramework(getAttribute(API_FRAMEWORK));
        file.setUri(getUriFromThisTag());
        // Same keying as creatives: a media file without an id gets MediaFile.DEFAULT plus the
        // count held before it is added.
        String id = file.getId().equals("") ? MediaFile.DEFAULT + creative.getMediaFiles().size() : file.getId();
        creative.getMediaFiles().put(id, file);
    }

    private static Integer parseInteger(String value) {
        try {
            // Surrounding spaces are trimmed, so " 30 " gives 30; text that is not an integer,
            // such as "" or "3.5", gives Empty.integer.
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Empty.integer;
        }
    }
}

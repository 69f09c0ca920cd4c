/*
 * Turns a VAST XML stream into a VastAdData holding the version attribute and the Ad entries keyed
 * by id. parse() rejects a null stream and replaces the static XmlPullParser with one over that
 * stream, then parseToVastData() requires a VAST root and loops over its Ad children, passing each
 * to VastAdParser. The package-private helpers all read that one shared parser at its current
 * position, so they work only after parse() has set the input.
 */
package pl.melnolia.saggitarius.parse;

import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.melnolia.saggitarius.pojo.vast.AdData;
import pl.melnolia.saggitarius.pojo.vast.VastAdData;

public class VastParser {
    private static XmlPullParser parser = Xml.newPullParser();

    private VastParser() {
    }

    /**
     * Needs the parser on a start or end tag, where getName() is set; the match ignores case.
     */
    static boolean compareTagNameWith(String tagName) {
        String currentTag = parser.getName();

        return currentTag.equalsIgnoreCase(tagName);
    }

    private static void createXmlParser(InputStream inputStream) throws IOException {
        try {
            parser = Xml.newPullParser();
            parser.setInput(inputStream, null);
        } catch (XmlPullParserException e) {
            throw new IOException("InputStream is broken (maybe not utf-8 encoded?)");
        }
    }

    /**
     * A missing attribute becomes an empty string, so callers can compare without null checks.
     */
    static String getAttribute(final String attr) {
        String tmp = parser.getAttributeValue(VastParserConst.ns, attr);

        if(tmp == null)
            tmp = "";

        return tmp;
    }

    /**
     * Reads the element's text and leaves the parser on its end tag; leftover literal CDATA
     * markers are stripped, and a read error yields an empty string.
     */
    static String getStringFromThisTag() {
        String string = "";

        try {
            string = parser.nextText();
            string = string.replaceAll("<!\\[CDATA\\[", "");
            string = string.replaceAll("\\]\\]>", "");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return string;
    }

    static String getTextFromThisTag() {
        String string = "";

        try {
            string = parser.nextText();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return string;
    }

    static Uri getUriFromThisTag() {
        Uri uri = Uri.EMPTY;
        String uriString = getStringFromThisTag().trim();

        /* Made to prevent failing by wrong URIs. For example if uri starts with "//..." */
        uri = Uri.parse(uriString.startsWith("/") ? uriString.replaceFirst("/*", "https://") : uriString);

        return uri;
    }

    /**
     * Returns true with the parser on the first start tag named in childsTags whose enclosing tag
     * on the local stack is parentTag; other start tags are pushed and matching end tags popped.
     * The stack starts with parentTag, so the parser must already be inside it. That element's
     * closing tag empties the stack and yields false, as does the document end. Any exception is
     * rethrown as an IOException naming the current tag.
     */
    static boolean moveToStartTag(String parentTag, String... childsTags) throws IOException {
        Stack<String> tagStack = new Stack<>();
        tagStack.push(parentTag);

        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                parser.next();

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    for (String childTag : childsTags) {
                        if (parser.getName().equalsIgnoreCase(childTag) && tagStack.peek().equalsIgnoreCase(parentTag)) {
                            return true;
                        }
                    }

                    tagStack.push(parser.getName());
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if (tagStack.peek().equalsIgnoreCase(parser.getName())) {
                        tagStack.pop();
                    }

                    if (tagStack.empty()) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            throw new IOException("Parsing error on tag: " + parser.getName() + "!");
        }

        return false;
    }

    public static VastAdData parse(final InputStream inputStream) throws IOException {
        if(inputStream == null)
            throw new IOException("InputStream is null, so no parsing is possible");
        else
            createXmlParser(inputStream);

        return parseToVastData();
    }

    /**
     * XML and IO errors, including those rethrown by moveToStartTag, are printed and make the
     * result null, so parse() reports mid-document failures as null rather than as an exception.
     */
    private static VastAdData parseToVastData() {
        VastAdData dataVast = new VastAdData();
        dataVast.initializeAds();
        try {
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, VastParserConst.ns, "VAST");
            dataVast.setVastVersion(getAttribute("version"));

            while (moveToStartTag("VAST", "Ad")) {
                AdData ad = new AdData();
                ad = VastAdParser.parse(ad);

                /* If no id is passed, generate fallback one. */
                if(ad.getAdId().equalsIgnoreCase(""))
                    ad.setAdId("vastAdWithNo" + dataVast.getAds().size());

                // The fallback id uses the count stored so far: with two ads already stored, an
                // id-less third becomes "vastAdWithNo2".
                dataVast.getAds().put(ad.getAdId(), ad);
            }

            return dataVast;
        } catch (XmlPullParserException e) {
            e.printStackTrace();

            dataVast = null;
        } catch (IOException e) {
            e.printStackTrace();

            dataVast = null;
        }

        return dataVast;
    }
}

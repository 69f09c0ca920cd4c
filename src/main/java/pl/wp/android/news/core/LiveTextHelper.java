/*
 * highlightLive colours the last "na żywo" in a string with a ForegroundColorSpan, while isHttpUrl
 * and containsUrl test strings for an http or https scheme.
 */
package pl.wp.android.news.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveTextHelper {

    /**
     * Only the text is lowercased, so the pattern must already be lowercase to match.
     */
    private static int lastIndexOfIgnoreCase(String pattern, String text) {
        String lowerCase = text.toLowerCase();
        return lowerCase.lastIndexOf(pattern);
    }

    public static Spannable highlightLive(String text, int highlightColor) {
        return applyLiveHighlight(text, new SpannableString(text), highlightColor);
    }

    private static Spannable applyLiveHighlight(String text, Spannable underlyingSpannable, int highlightColor) {
        String searchString = "na żywo";
        int startIndex = lastIndexOfIgnoreCase(searchString, text);
        if (startIndex >= 0) {
            // For "Mecz NA ŻYWO" the lowercased search finds index 5, so the span covers
            // characters 5 to 12. It is exclusive at both edges, so text inserted next to it stays
            // uncoloured.
            int endIndex = startIndex + searchString.length();
            final ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            underlyingSpannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return underlyingSpannable;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        } else {
            Matcher m = Pattern.compile("^https?://").matcher(url);
            return m.find();
        }
    }

    public static boolean containsUrl(String text) {
        if (text == null) {
            return false;
        } else {
            Matcher m = Pattern.compile("https?://").matcher(text);
            return m.find();
        }
    }
}

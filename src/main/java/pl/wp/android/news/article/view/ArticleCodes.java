/*
 * Maps the four body element types 1, 4, 8 and 12 to three-digit code strings and reports which
 * types are covered. All three methods agree on the same four values.
 */
package pl.wp.android.news.article.view;

import java.util.ArrayList;
import java.util.List;

public class ArticleCodes {

    /**
     * For example, getCode(8) returns "011", while any type outside the four, such as 2, returns
     * null, so callers must check the result.
     */
    public String getCode(int bodyElementType) {
        switch (bodyElementType) {
            case 1:
                return "003";
            case 4:
                return "005";
            case 8:
                return "011";
            case 12:
                return "012";
            default:
                return null;
        }
    }

    /**
     * Builds a new mutable list on each call, so a caller may change it without affecting later
     * results.
     */
    public List<Integer> getCodes() {
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(4);
        types.add(8);
        types.add(12);
        return types;
    }

    public boolean isKnownCode(int type) {
        switch (type) {
            case 1:
            case 4:
            case 8:
            case 12:
                return true;

            default:
                return false;
        }
    }
}

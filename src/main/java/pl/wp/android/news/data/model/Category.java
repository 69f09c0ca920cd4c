/*
 * Fixed table of news categories, each carrying a numeric id, display name, color value, Facebook
 * page name and two rekid numbers. The ids skip some numbers, so lookup goes through a map keyed
 * by id, filled once when the enum class initializes, rather than by ordinal position. getById
 * never returns null: an unknown id such as 4 falls back to NEWS.
 */
package pl.wp.android.news.data.model;

import java.util.HashMap;
import java.util.Map;

public enum Category {
    NEWS(0L, "Dzieje się w Example", 0xFFEB0000, "examplenews", 235086, 235093),
    SPORT(1L, "Sport", 0xFF46A543, "examplesport", 235087, 235094),
    FINANCES(2L, "Finanse", 0xFF1E61CE, "examplefinance", 235088, 235095),
    STARS(3L, "Gwiazdy", 0xFF45005F, "examplestars", 235089, 235096),
    MOTO(5L, "Moto", 0xFFF35008, "examplemoto", 235133, 235173),
    LIFESTYLE(6L, "Styl życia", 0xFF9C1858, "examplelifestyle", 235090, 235098),
    TOURISM(9L, "Turystyka", 0xFFFFAB02, "exampletourism", 235091, 235099);

    private static final Map<Long, Category> sIdMap = new HashMap<>();

    static {
        // Runs after all constants exist, so values() is complete; if two constants shared an id,
        // the later one would replace the earlier in the map.
        for (Category category : Category.values()) {
            sIdMap.put(category.getId(), category);
        }
    }

    private final long mId;
    private final String mName;
    private final int mColor;
    private final String mFacebookPage;
    private final int mRekidNews;
    private final int mRekidArticle;

    Category(long id, String name, int color, String facebookPage, int rekidNews, int rekidArticle) {
        mId = id;
        mName = name;
        mColor = color;
        mFacebookPage = facebookPage;
        mRekidNews = rekidNews;
        mRekidArticle = rekidArticle;
    }

    public static Category getById(long id) {
        Category category = sIdMap.get(id);
        return category == null ? NEWS : category;
    }

    public int getColor() {
        return mColor;
    }

    public String getFacebookPageUrl() {
        return "https://www.facebook.com/" + mFacebookPage;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getRekidArticle() {
        return mRekidArticle;
    }

    public int getRekidNews() {
        return mRekidNews;
    }
}

/*
 * Abstract base for grid items, where each subclass reports one CellType; getSupportedTypes builds
 * a new EnumSet of the five non-fake article types on every call.
 */
package pl.wp.android.news.newsgrid.view.cell;

import java.util.EnumSet;

public abstract class GridCell {

    /**
     * Declaration order matters: SpacingDecoration treats an adapter view type integer as an index
     * into values(), so reordering changes which cells get wide offsets.
     */
    public enum CellType {
        ARTICLE_NORMAL,
        ARTICLE_SMALL,
        ARTICLE_TALL,
        ARTICLE_WIDE,
        ARTICLE_BIG,
        ARTICLE_NORMAL_FAKE,
        ARTICLE_SMALL_FAKE,
        ARTICLE_TALL_FAKE,
        ARTICLE_WIDE_FAKE,
        ARTICLE_BIG_FAKE,
        ADVERT,
        WEATHER,
        CURRENCY,
        SPORT,
        UPDATE_CHECKER,
        TV_TILE,
        WEATHER_FAKE,
        CURRENCY_FAKE,
        SPORT_FAKE
    }

    public abstract CellType getType();

    public static EnumSet<CellType> getSupportedTypes() {
        return EnumSet.of(CellType.ARTICLE_NORMAL,
                CellType.ARTICLE_SMALL,
                CellType.ARTICLE_TALL,
                CellType.ARTICLE_WIDE,
                CellType.ARTICLE_BIG);
    }
}

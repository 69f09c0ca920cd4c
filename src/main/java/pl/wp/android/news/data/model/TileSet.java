/*
 * Pairs a category id with a list of articles. The no-argument constructor starts with an empty
 * list, while the two-argument one keeps the given list by reference, null included, and the
 * getter returns that same list for callers to read or change.
 */
package pl.wp.android.news.data.model;

import java.util.ArrayList;
import java.util.List;

public class TileSet {

    /**
     * Category of this tileset.
     */
    private long mCategoryId;

    /**
     * Tileset article list
     */
    private List<Article> mTilesetArticles;

    public TileSet() {
        mTilesetArticles = new ArrayList<>();
    }

    public TileSet(long categoryId, List<Article> tilesetArticles) {
        mCategoryId = categoryId;
        mTilesetArticles = tilesetArticles;
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public List<Article> getTilesetArticles() {
        return mTilesetArticles;
    }

    public void setCategoryId(long mCategoryId) {
        this.mCategoryId = mCategoryId;
    }
}

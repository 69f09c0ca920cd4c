/*
 * Article cell fixed to Category.NEWS and normal size that overrides getType to report TV_TILE
 * instead of ARTICLE_NORMAL.
 */
package pl.wp.android.news.newsgrid.view.cell;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

public class TvTileCell extends ArticleCell {
    public TvTileCell(Article article) {
        super(article, Category.NEWS);
    }

    @Override
    public CellType getType() {
        return CellType.TV_TILE;
    }
}

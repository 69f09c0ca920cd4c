/*
 * Grid cell holding an article and its category, whose reported type is fixed once in the
 * constructor from a Size value; the two-argument constructor delegates with Size.NORMAL, so it
 * yields ARTICLE_NORMAL.
 */
package pl.wp.android.news.newsgrid.view.cell;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

public class ArticleCell extends GridCell {

    public enum Size {
        BIG,
        TALL,
        WIDE,
        SMALL,
        NORMAL
    }


    private Article article;
    private Category category;
    private CellType type;

    public ArticleCell(Article article, Category category) {
        this(article, category, Size.NORMAL);
    }

    public ArticleCell(Article article, Category category, Size size) {
        this.article = article;
        this.category = category;

        // Maps each size to its ARTICLE_* type, e.g. TALL gives ARTICLE_TALL, with NORMAL handled
        // by the default branch; a null size makes the switch throw NullPointerException.
        switch(size) {
            case BIG:
                type = CellType.ARTICLE_BIG;
                break;
            case TALL:
                type = CellType.ARTICLE_TALL;
                break;

            case WIDE:
                type = CellType.ARTICLE_WIDE;
                break;

            case SMALL:
                type = CellType.ARTICLE_SMALL;
                break;

            default:
                type = CellType.ARTICLE_NORMAL;
                break;
        }
    }

    @Override
    public CellType getType() {
        return type;
    }

    public Article getArticle() {
        return article;
    }

    public Category getCategory() {
        return category;
    }
}

/*
 * Article holder for tall slots that runs the usual title, image and badge binding and then paints
 * the title background in the cell's category color.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class TallArticleViewHolder extends ArticleViewHolder {
    public TallArticleViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void setTitle(Article article) {
        getTitleView().setText(article.getTitle());
    }

    @Override
    protected void bindArticle(ArticleCell model) {
        super.bindArticle(model);
        // The color is reapplied on every bind, so a recycled holder never keeps the previous
        // cell's category color.
        int categoryColor = model.getCategory().getColor();
        getTitleView().setBackgroundColor(categoryColor);
    }

    @Override
    protected void bindItem(GridCell model) {
        bindArticle((ArticleCell) model);
    }
}

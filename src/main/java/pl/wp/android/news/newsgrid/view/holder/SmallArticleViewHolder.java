/*
 * Article holder for small slots; it sets the title text through getTitleView, with the same
 * result as the base setTitle, and inherits image and badge binding.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class SmallArticleViewHolder extends ArticleViewHolder {
    public SmallArticleViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void setTitle(Article article) {
        getTitleView().setText(article.getTitle());
    }
}

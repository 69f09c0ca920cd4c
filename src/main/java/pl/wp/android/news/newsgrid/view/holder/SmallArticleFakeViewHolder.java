/*
 * Placeholder holder for small article slots; it adds nothing to ArticleFakeViewHolder, whose bind
 * leaves the view unchanged.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class SmallArticleFakeViewHolder extends ArticleFakeViewHolder {
    public SmallArticleFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }
}

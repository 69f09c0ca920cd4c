/*
 * Placeholder holder for wide article slots; it adds nothing to ArticleFakeViewHolder, whose bind
 * leaves the view unchanged.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class WideArticleFakeViewHolder extends ArticleFakeViewHolder {
    public WideArticleFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }
}

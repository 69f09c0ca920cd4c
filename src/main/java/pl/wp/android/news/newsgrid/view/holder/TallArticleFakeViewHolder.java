/*
 * Placeholder holder for tall article slots: bindItem casts to FakeCell and calls bindFakeItem,
 * whose override defers to the parent's hook, so binding leaves the view unchanged.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.FakeCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class TallArticleFakeViewHolder extends ArticleFakeViewHolder {
    public TallArticleFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected void bindFakeItem(FakeCell model) {
        super.bindFakeItem(model);
    }

    @Override
    protected void bindItem(GridCell model) {
        bindFakeItem((FakeCell) model);
    }
}

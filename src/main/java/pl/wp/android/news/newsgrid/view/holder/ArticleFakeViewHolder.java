/*
 * Holder for placeholder article cells: binding casts the cell to FakeCell and passes it to a hook
 * that leaves the view unchanged, so subclasses can override it.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.FakeCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class ArticleFakeViewHolder extends BaseViewHolder {
    public ArticleFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    protected void bindFakeItem(FakeCell cell) {
        // Empty
    }

    @Override
    protected void bindItem(GridCell cell) {
        // Any other cell type throws ClassCastException here.
        FakeCell model = (FakeCell) cell;
        bindFakeItem(model);
    }
}

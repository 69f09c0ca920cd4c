/*
 * Placeholder holder for the sport slot: binding casts the cell to FakeSportCell, throwing
 * ClassCastException for other cells, and passes it to a hook that leaves the view unchanged.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.FakeSportCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class SportResultsFakeViewHolder extends BaseViewHolder {
    public SportResultsFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    protected void bindSportResultsFake(FakeSportCell cell) {
        // Empty
    }

    @Override
    protected void bindItem(GridCell cell) {
        FakeSportCell model = (FakeSportCell) cell;
        bindSportResultsFake(model);
    }
}

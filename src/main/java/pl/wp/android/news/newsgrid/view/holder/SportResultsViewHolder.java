/*
 * Holder for the sport results cell: binding casts the cell to SportCell, throwing
 * ClassCastException for other cells, and calls a hook that leaves the inflated layout as it is.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.SportCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class SportResultsViewHolder extends BaseViewHolder {
    public SportResultsViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    protected void bindSportResults(SportCell cell) {
        // Empty
    }

    @Override
    protected void bindItem(GridCell cell) {
        SportCell model = (SportCell) cell;
        bindSportResults(model);
    }
}

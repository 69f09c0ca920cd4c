/*
 * Placeholder holder for the currency slot: binding casts the cell to FakeCurrencyCell, throwing
 * ClassCastException for other cells, and passes it to a hook that leaves the view unchanged.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.FakeCurrencyCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class CurrencyFakeViewHolder extends BaseViewHolder {
    public CurrencyFakeViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    protected void bindFakeCurrency(FakeCurrencyCell cell) {
        // Empty
    }

    @Override
    protected void bindItem(GridCell cell) {
        FakeCurrencyCell model = (FakeCurrencyCell) cell;
        bindFakeCurrency(model);
    }
}

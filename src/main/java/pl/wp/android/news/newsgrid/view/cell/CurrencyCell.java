/*
 * Grid cell of type CURRENCY that holds a list of finance items; getItems hands back the same list
 * reference the constructor received.
 */
package pl.wp.android.news.newsgrid.view.cell;

import java.util.List;

import pl.wp.android.news.data.model.finance.FinanceItem;

public class CurrencyCell extends GridCell {

    private List<FinanceItem> items;

    public CurrencyCell(List<FinanceItem> items) {
        this.items = items;
    }

    @Override
    public CellType getType() {
        return CellType.CURRENCY;
    }

    public List<FinanceItem> getItems() {
        return items;
    }
}

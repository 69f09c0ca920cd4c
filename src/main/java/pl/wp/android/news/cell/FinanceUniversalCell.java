/*
 * Renders one FinanceItem row: name, optional description, exchange value, optional exchange
 * description and a signed percentage change coloured by direction. The item itself is stored
 * through setData before the elements are added.
 */
package pl.wp.android.news.cell;

import android.view.View;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class FinanceUniversalCell extends BaseCell {

    public FinanceUniversalCell() {
        super();
    }

    public FinanceUniversalCell(final FinanceItem item) {
        setData(item);
        addElements(new TextElement(R.id.cell_finances_universal_name, item.getName()));

        String description = item.getDescription();
        String exchangeDescription = item.getExchangeDescription();
        float changePct = item.getChangePct();

        // A null description hides the view with GONE; an empty string stays VISIBLE.
        addElements(new TextElement(R.id.cell_finances_universal_name_desc, description).setVisibility(getVisibilityForValue(description)));
        addElements(new TextElement(R.id.cell_finances_universal_exchange_value, "" + item.getExchangeValue()));
        addElements(new TextElement(R.id.cell_finances_universal_exchange_desc, exchangeDescription).setVisibility(getVisibilityForValue(exchangeDescription)));
        addElements(new TextElement(R.id.cell_finances_universal_diff, formatChange(changePct)).setTextColorResId(getChangeColor(changePct)));
    }

    private int getChangeColor(float pct) {
        // Zero counts as a rise and is shown green.
        return pct >= 0 ? R.color.green_apple : R.color.red_ku_crimson;
    }

    private int getVisibilityForValue(final Object value) {
        return value == null ? View.GONE : View.VISIBLE;
    }

    /**
     * Adds '+' only above zero; negatives get '-' from the format and zero gets no sign. Two
     * decimals in the default locale, e.g. 1.234 gives "+1.23%" and -0.5 gives "-0.50%"; the
     * buffer grows past its initial capacity of 7 when needed.
     */
    private String formatChange(float change) {
        StringBuffer buf = new StringBuffer(7);

        if (change > 0) {
            buf.append('+');
        }

        buf.append(String.format("%.2f", change));
        buf.append('%');
        return buf.toString();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.cell_finances_universal;
    }

}

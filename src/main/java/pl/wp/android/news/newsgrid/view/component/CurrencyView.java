/*
 * Vertical LinearLayout that shows one finance item as name, exchange value and percentage change.
 * Every constructor calls init, which inflates view_currency into this layout, pads all sides by
 * DIM_CELL_MARGIN and caches the three text views; bind then fills them and colours the change
 * green or red.
 */
package pl.wp.android.news.newsgrid.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.finance.FinanceItem;

public class CurrencyView extends LinearLayout {

    private TextView nameView;
    private TextView exchangeView;
    private TextView differenceView;

    public CurrencyView(Context context) {
        super(context);
        init();
    }

    public CurrencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adds '+' only for positive values and formats with two decimals in Locale.ENGLISH so the
     * separator is a dot, e.g. 1.234 gives "+1.23%", -0.5 gives "-0.50%" and 0 gives "0.00%".
     */
    private String formatChange(float changePct) {
        StringBuilder builder = new StringBuilder(7);

        if(changePct > 0) {
            builder.append('+');
        }
        builder.append(String.format(Locale.ENGLISH,"%.2f", changePct)).append('%');

        return builder.toString();
    }

    private void init() {
        inflate(getContext(), R.layout.view_currency, this);

        setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.DIM_CELL_MARGIN);
        setPadding(padding, padding, padding, padding);

        nameView = (TextView) findViewById(R.id.cell_finances_quick_info_name);
        exchangeView = (TextView) findViewById(R.id.cell_finances_quick_info_exchange);
        differenceView = (TextView) findViewById(R.id.cell_finances_quick_info_difference);
    }

    public void bind(FinanceItem item) {
        nameView.setText(item.getName());
        exchangeView.setText(item.getExchangeValue() + "");
        differenceView.setText(formatChange(item.getChangePct()));

        // Zero counts as a rise here and is shown green, although formatChange gives it no plus
        // sign.
        int resId = (item.getChangePct() >= 0) ? R.color.green_apple : R.color.red_ku_crimson;

        differenceView.setTextColor(getResources().getColor(resId));
    }
}

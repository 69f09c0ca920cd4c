/*
 * Shows finance items in three CurrencyView widgets, each picked by the item's name. The
 * constructor looks up the widgets and gives the arrow view a white button background built by
 * ThemeUtils. Binding walks the cell's items and hands each one to its matching widget.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.newsgrid.view.cell.CurrencyCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.component.CurrencyView;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;
import pl.wp.android.news.core.ThemeUtils;

public class CurrencyViewHolder extends BaseViewHolder {
    private CurrencyView wigView;
    private CurrencyView usdView;
    private CurrencyView chfView;
    private ImageView arrowView;

    public CurrencyViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        wigView = (CurrencyView) itemView.findViewById(R.id.viewholder_currencyViewWIG);
        usdView = (CurrencyView) itemView.findViewById(R.id.viewholder_currencyViewUSD);
        chfView = (CurrencyView) itemView.findViewById(R.id.viewholder_currencyViewCHF);
        arrowView = (ImageView) itemView.findViewById(R.id.viewholder_currencyArrow);
        Context context = arrowView.getContext();

        Drawable background;
        background = ThemeUtils.createButtonBackground(context, Color.WHITE);
        arrowView.setBackground(background);
    }

    protected void bindCurrencies(CurrencyCell cell) {
        // Names other than USD, CHF and WIG are ignored. When a name repeats, the later item wins.
        // A widget whose name is missing keeps whatever it showed before. A null name throws
        // NullPointerException in the string switch.
        for (FinanceItem item : cell.getItems()) {
            switch (item.getName()) {
                case "USD":
                    usdView.bind(item);
                    break;
                case "CHF":
                    chfView.bind(item);
                    break;
                case "WIG":
                    wigView.bind(item);
                    break;
            }
        }
    }

    @Override
    protected void bindItem(GridCell cell) {
        bindCurrencies((CurrencyCell) cell);
    }
}

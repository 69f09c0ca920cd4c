/*
 * Shows a weather city's name in a row, optionally in bold: instead of queueing elements in the
 * constructor, it writes the text and typeface straight onto the view after the base bind returns,
 * reading the city back from the stored data.
 */
package pl.wp.android.news.cells.weather;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.cell.BaseCell;

public class CityNameCell extends BaseCell {

    private boolean bold;

    public CityNameCell(WeatherCity city, boolean bold) {
        this.bold = bold;
        setData(city);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_city_name;
    }

    @Override
    public View bind(View convertView, LayoutInflater inflater, final CellContext cell) {
        View view = super.bind(convertView, inflater, cell);
        TextView name = view.findViewById(R.id.cell_text_tag);
        name.setText(getCity().getName());

        // Both branches set the typeface, so a reused view that was bold for another city is reset
        // to normal.
        if (bold) {
            name.setTypeface(null, Typeface.BOLD);
        } else {
            name.setTypeface(null, Typeface.NORMAL);
        }

        return view;
    }

    public WeatherCity getCity() {
        return (WeatherCity) super.getData();
    }

    @Override
    public Object getData() {
        return getCity();
    }
}

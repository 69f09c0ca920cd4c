/*
 * Binds each grid cell by casting it to FakeWeatherCell and passing it to bindNewsItem, which is
 * empty here, so a bound cell shows nothing unless a subclass overrides it.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;

import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;
import pl.wp.android.news.newsgrid.view.cell.FakeWeatherCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;

public class NewsGridItemHolder extends BaseViewHolder {

    public NewsGridItemHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }

    protected void bindNewsItem(FakeWeatherCell item) {

    }

    @Override
    protected void bindItem(GridCell cell) {
        // Any cell that is not a FakeWeatherCell throws ClassCastException here.
        bindNewsItem((FakeWeatherCell) cell);
    }

}

/*
 * Callback for taps on grid cells; AdvertDataSource implements it by ignoring every click.
 */
package pl.wp.android.news.newsgrid.view.listener;

import pl.wp.android.news.newsgrid.view.cell.GridCell;

public interface ItemClickListener {
    void onItemClick(GridCell item);

    class AdvertDataSource implements ItemClickListener {

        @Override
        public void onItemClick(GridCell item) {
        }
    }
}

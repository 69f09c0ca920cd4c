/*
 * Implements GridDisplay with both callbacks doing nothing, so a model given this listener has its
 * stream and advert updates ignored.
 */
package pl.wp.android.news.newsgrid.items;

import java.util.List;
import java.util.Map;

import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.view.cell.GridCell;

public class EmptyGridListener implements GridStreamModel.GridDisplay {

    @Override
    public void onStreamUpdated(List<GridCell> items) {
    }

    @Override
    public void onAdvertsLoaded(Map<Integer, GridCell> advertMap) {
    }
}

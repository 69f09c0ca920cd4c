/*
 * Holds one group of grid cells in an ArrayList; getItems returns that list itself, so changes
 * made through it alter the group.
 */
package pl.wp.android.news.newsgrid.items;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.view.cell.GridCell;

public class GridItemList {

    private List<GridCell> items;

    public GridItemList() {
        items = new ArrayList<>();
    }

    public GridItemList(GridCell item) {
        this();
        items.add(item);
    }

    public List<GridCell> getItems() {
        return items;
    }

    public void addItem(GridCell item) {
        items.add(item);
    }
}

/*
 * An empty spacer row that adds no elements and only supplies the cell_space layout.
 */
package pl.wp.android.news.cells.menu;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;

public class SpaceCell extends BaseCell {

    @Override
    public int getLayoutId() {
        return R.layout.cell_space;
    }
}

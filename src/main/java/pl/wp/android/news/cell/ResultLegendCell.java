/*
 * Builds one row of a results-table legend: the constructor queues a description text, a position
 * image and a position label in the given text color, each bound to a view id in the legend item
 * layout that getLayoutId returns.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class ResultLegendCell extends BaseCell {

    public ResultLegendCell(int positionImageResource, String positionName, String description, int textColor) {
        addElements(new TextElement(R.id.cell_result_legend_description, description));
        addElements(new ImageElement(R.id.cell_result_position_legend_image, positionImageResource));
        addElements(new TextElement(R.id.cell_result_legend_position, positionName).setTextColorResId(textColor));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_table_result_legend_item;
    }
}

/*
 * Builds a separator row that shows a quarter label; the same string is stored as the cell's data
 * and set as the text of the separator view.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.TextElement;

public class TvSeparatorCell extends BaseCell {

    public TvSeparatorCell(String tvQuarter) {
        setData(tvQuarter);
        addElements(new TextElement(R.id.cell_tv_separator_text, tvQuarter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_tv_separator;
    }
}

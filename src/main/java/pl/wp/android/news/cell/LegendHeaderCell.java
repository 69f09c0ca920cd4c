/*
 * Header row for a legend that adds no elements and only supplies the cell_legend_header layout.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;

public class LegendHeaderCell extends BaseCell {

	
	public LegendHeaderCell() {
	
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_legend_header;
	}
}

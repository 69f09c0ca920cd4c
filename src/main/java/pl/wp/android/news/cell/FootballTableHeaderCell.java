/*
 * Header row for football standings; it only supplies the cell_table_header_football layout.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;

public class FootballTableHeaderCell extends BaseCell {

	@Override
	public int getLayoutId() {
		return R.layout.cell_table_header_football;
	}
	
}

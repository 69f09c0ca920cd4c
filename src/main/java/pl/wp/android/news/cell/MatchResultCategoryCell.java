/*
 * Category row in match results that shows the given title on the cell_title view of the
 * cell_match_result_category layout.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class MatchResultCategoryCell extends BaseCell {

	public MatchResultCategoryCell(final String title) {
		addElements(new TextElement(R.id.cell_title, title));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_match_result_category;
	}

}

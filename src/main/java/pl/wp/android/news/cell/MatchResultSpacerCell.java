/*
 * Puts the given title on the cell_title view of the cell_match_result_spacer layout; it shares
 * that view id with the category cell but uses its own layout.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

/**
 * Spacer cell with a title between match results.
 */
public class MatchResultSpacerCell extends BaseCell {

	public MatchResultSpacerCell(final String title) {
		addElements(new TextElement(R.id.cell_title, title));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_match_result_spacer;
	}

}

/*
 * Separator row that shows the given indicator text on the cell_letter_separator_indicator view of
 * the cell_letter_separator layout.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class LetterSeparatorCell extends BaseCell {

	public LetterSeparatorCell(final String indicator) {
		addElements(new TextElement(R.id.cell_letter_separator_indicator, indicator));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_letter_separator;
	}

}

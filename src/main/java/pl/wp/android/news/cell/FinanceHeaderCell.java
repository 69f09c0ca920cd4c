/*
 * Section header in the finance list that shows one category name on the
 * cell_finances_header_category_name view when bound.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class FinanceHeaderCell extends BaseCell {

	public FinanceHeaderCell(final String name) {
		addElements(new TextElement(R.id.cell_finances_header_category_name, name));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_finances_header_category;
	}

}

/*
 * Builds one basketball standings row from a Score by registering text and image elements against
 * the cell_table_result_basketball view ids, which BaseCell applies when the row is bound.
 */
package pl.wp.android.news.cell;

import android.text.Html;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class BasketballTableResultCell extends BaseCell {

	public BasketballTableResultCell(final Score data) {
		addElements(new TextElement(R.id.cell_result_position, ""+data.getPosition()));
		addElements(new ImageElement(R.id.cell_result_position_image, getPositionBackground(data.getPosition())));
		// Html.fromHtml turns markup and entities in the name into plain text.
		addElements(new TextElement(R.id.cell_result_name, Html.fromHtml(data.getName()).toString()));
		addElements(new ImageElement(R.id.cell_result_icon, data.getIcon()));
		addElements(new TextElement(R.id.cell_result_m, ""+data.getGames()));
		// Won and lost counts form one string, e.g. 12 and 4 give "12 - 4".
		addElements(new TextElement(R.id.cell_result_b, data.getWon()+" - "+data.getLost()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_table_result_basketball;
	}

	private int getPositionBackground(int pos) {
		return R.drawable.background_circle_gray;
	}
	
}

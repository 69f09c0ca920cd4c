/*
 * Builds one F1 group standings row from a Score: position number, gray position circle,
 * plain-text name and points, each registered against its view id in cell_table_result_f1_group.
 */
package pl.wp.android.news.cell;

import android.text.Html;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class F1GroupTableResultCell extends BaseCell {

	public F1GroupTableResultCell(final Score data) {
		addElements(new TextElement(R.id.cell_result_position, ""+data.getPosition()));
		addElements(new ImageElement(R.id.cell_result_position_image, getPositionBackground(data.getPosition())));
		// Markup in the name is flattened to plain text through Html.fromHtml.
		addElements(new TextElement(R.id.cell_result_name, Html.fromHtml(data.getName()).toString()));
		addElements(new TextElement(R.id.cell_result_p, ""+data.getPoints()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_table_result_f1_group;
	}

	private int getPositionBackground(int pos) {
		return R.drawable.background_circle_gray;
	}
	
}

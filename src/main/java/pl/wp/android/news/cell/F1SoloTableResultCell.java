/*
 * Builds one F1 solo standings row from a Score: position, gray circle, plain-text name, an icon
 * slot and points, each registered against its view id in cell_table_result_f1_solo.
 */
package pl.wp.android.news.cell;

import android.text.Html;

import pl.wp.android.news.R;
import pl.wp.android.news.component.EmptyElement;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class F1SoloTableResultCell extends BaseCell {

	public F1SoloTableResultCell(final Score data) {
		addElements(new TextElement(R.id.cell_result_position, ""+data.getPosition()));
		addElements(new ImageElement(R.id.cell_result_position_image, getPositionBackground(data.getPosition())));
		addElements(new TextElement(R.id.cell_result_name, Html.fromHtml(data.getName()).toString()));
		// Only an icon value that LiveTextHelper.isHttpUrl accepts is loaded as an image; any
		// other value puts an EmptyElement on the icon id, so no image load is attempted with it.
		if (LiveTextHelper.isHttpUrl(data.getIcon())) {
			addElements(new ImageElement(R.id.cell_result_icon, data.getIcon()));
		} else {
			addElements(new EmptyElement(R.id.cell_result_icon));
		}
		addElements(new TextElement(R.id.cell_result_p, ""+data.getPoints()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_table_result_f1_solo;
	}

	private int getPositionBackground(int pos) {
		return R.drawable.background_circle_gray;
	}
	
}

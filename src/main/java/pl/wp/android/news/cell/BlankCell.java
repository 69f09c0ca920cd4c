/*
 * Empty filler row whose height can be forced through minHeight when it is bound.
 */
package pl.wp.android.news.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.ViewHolder;
import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.cell.BaseCell;

public class BlankCell extends BaseCell {

	int minHeight = 0;

	public BlankCell() {
		super();
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_blank;
	}

	@Override
	public View bind(View cv, final LayoutInflater inflater, final CellContext viewHolder) {
		LinearLayout v = (LinearLayout) super.bind(cv, inflater, viewHolder);
		if (minHeight > 0) {
			v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, minHeight));
			v.setMinimumHeight(minHeight);
		}
		return v;
	}

}

/*
 * Shows a list containing only a progress row. Each call to getItems builds a fresh list holding
 * one LayoutCell with the progress layout. configureList removes dividers and the selection
 * highlight. Events and clicks are ignored, and getInterests returns null instead of an event set.
 */
package pl.wp.android.news.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.EnumSet;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.components.fragment.ListFragment;

public class ProgressListFragment extends ListFragment implements AdapterView.OnItemClickListener {
    public static ProgressListFragment newInstance() {
        return new ProgressListFragment();
    }

    @Override
    public void onEvent(Enum eventType, Object data) {
    }

    @Override
    protected void configureList(XdList list) {
        list.setOnItemClickListener(this);
        list.setDividerHeight(0);
        list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        list.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> list = new ArrayList<Cell>();
        LayoutCell layoutCell = new LayoutCell(R.layout.cell_progress);
        list.add(layoutCell);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}

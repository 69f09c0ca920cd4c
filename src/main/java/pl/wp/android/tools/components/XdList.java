package pl.wp.android.tools.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import pl.wp.android.tools.components.cell.Cell;

/**
 * A ListView of cells. Each refresh() asks the CellProvider for the rows; the adapter's items are
 * the cells. A row is reused only for a cell of the same layout.
 */
public class XdList extends ListView {
    private final CellContext cellContext = new CellContext();
    private ArrayList<Cell> cells = new ArrayList<Cell>();
    private LayoutInflater inflater;
    private CellProvider provider;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = cells.get(position);
            int layoutId = cell.getLayoutId();
            if (convertView != null && ((ViewHolder) convertView.getTag()).layoutId == layoutId) {
                return cell.bind(convertView, inflater, cellContext);
            }
            View view = cell.inflate(inflater, cellContext, parent);
            view.setTag(new ViewHolder(layoutId));
            return view;
        }
    };

    public XdList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XdList(Context context, LayoutInflater inflater, CellProvider provider) {
        super(context);
        init(inflater, provider);
    }

    public void init(LayoutInflater inflater, CellProvider provider) {
        this.inflater = inflater;
        this.provider = provider;
        setAdapter(adapter);
    }

    public void refresh() {
        // A copy, so that a provider changing its own list cannot change the rows behind the
        // adapter's back.
        cells = new ArrayList<Cell>(provider.getItems());
        adapter.notifyDataSetChanged();
    }
}

/*
 * Adapts a list of grid cells to a RecyclerView. Each cell's CellType ordinal is its view type,
 * which createHolder turns back into the enum for ViewHolderFactory, built with the click listener
 * given at construction; binding hands the cell at a position to its holder. The list is swapped
 * whole by setItems or patched by position through updateItems.
 */
package pl.wp.android.news.newsgrid.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.holder.BaseViewHolder;
import pl.wp.android.news.newsgrid.view.holder.ViewHolderFactory;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class NewsGridAdapter extends RecyclerView.Adapter {

    private ViewHolderFactory holderFactory;
    private ItemClickListener itemListener;
    private List<GridCell> items = new ArrayList<>();

    /**
     * Uses a listener that ignores clicks.
     */
    public NewsGridAdapter() {
        this(new ItemClickListener.AdvertDataSource());
    }

    public NewsGridAdapter(ItemClickListener itemListener) {
        this.itemListener = itemListener;
        holderFactory = new ViewHolderFactory(this.itemListener);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        GridCell.CellType itemType = GridCell.CellType.values()[viewType];
        return holderFactory.createViewHolder(itemType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public List<GridCell> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself and notifies nothing, so the caller must refresh the view, as
     * CategoryFragment does.
     */
    public void setItems(List<GridCell> cellList) {
        items = cellList;
    }

    /**
     * Keys at or beyond the list size are skipped, e.g. with 3 items key 5 is ignored; each
     * replaced position gets its own change notification.
     */
    public void updateItems(Map<Integer, GridCell> items) {
        for (Integer key : items.keySet()) {
            if (key < this.items.size()) {
                this.items.set(key, items.get(key));
                notifyItemChanged(key);
            }
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}

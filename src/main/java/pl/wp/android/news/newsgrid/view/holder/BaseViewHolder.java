/*
 * Base for every grid holder: bind stores the cell as the item view's tag and registers the holder
 * as its click listener, then calls the subclass's bindItem. A click reads the cell back from the
 * tag and hands it to the listener given at construction.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public abstract class BaseViewHolder<T extends GridCell> extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private ItemClickListener listener;

    public BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    private void bindTag(T item) {
        itemView.setTag(item);
        itemView.setOnClickListener(this);
    }

    /**
     * Final, so the tag and click handler are set before every subclass bind.
     */
    public final void bind(T model) {
        bindTag(model);
        bindItem(model);
    }

    protected abstract void bindItem(T model);

    @Override
    public final void onClick(View v) {
        GridCell model = (GridCell) v.getTag();
        listener.onItemClick(model);
    }
}

package pl.wp.android.tools.components;

import android.util.SparseArray;
import android.view.View;

/**
 * Sits in the tag of a row made by XdList: the views its elements found, by id, and the layout
 * that the row was inflated from.
 */
public class ViewHolder {
    final int layoutId;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    public View getCachedView(int resId) {
        return views.get(resId);
    }

    public void cacheView(View view, int resId) {
        views.put(resId, view);
    }
}

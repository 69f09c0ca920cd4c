/*
 * Base binding between one view id in a layout and Java-side settings. applyBinding asks the
 * subclass's bindElement to find and fill the view, then applies the stored visibility and any
 * content description to the view that came back; a null result skips both. bindSimple is the same
 * path without a view holder.
 */
package pl.wp.android.tools.components.element;

import android.view.View;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;
import pl.wp.android.tools.core.Logger;

/**
 * Represents java binding for XML view.
 * <p/>
 */
@SuppressWarnings({"UnusedDeclaration", "unused"})

public abstract class Element2 {
    static final Logger LOG = Logger.forTag("ICellElement");
    protected final int resId;
    // Defaults to visible and is applied on every bind, so a recycled view always gets this
    // element's value.
    protected int visibility = View.VISIBLE;
    protected CharSequence description;

    protected Element2(int resId) {
        this.resId = resId;
    }

    public int getVisibility() {
        return visibility;
    }

    // Looks the view up, using and filling the holder's cache when a holder is given.
    protected View findView(View view, ViewHolder holder, int resId) {
        View _view;
        if (holder == null) {
            _view = view.findViewById(resId);
        } else {
            _view = holder.getCachedView(resId);
            if (_view == null) {
                _view = view.findViewById(resId);
            }
            // Also reached on a cache hit, so the found view is passed to cacheView again under
            // the same id.
            if (_view != null) {
                holder.cacheView(_view, resId);
            }
        }
        return _view;
    }


    protected abstract View bindElement(View view, ViewHolder holder, CellContext cellContext);

    public View bindSimple(View view, CellContext cellContext) {
        return applyBinding(view, null, cellContext);
    }

    public Element2 setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public View applyBinding(View view, ViewHolder holder, CellContext cellContext) {
        View child = bindElement(view, holder, cellContext);
        if (child != null) {
            child.setVisibility(getVisibility());
            if (description != null)
                child.setContentDescription(description);
        }

        return child;
    }
}

/*
 * Binds a container view: it optionally sets a background resource, a background color and a click
 * listener, then binds its child elements inside it. Children are bound with bindSimple against
 * the container, so they look their views up under it and never use the outer view holder.
 */
package pl.wp.android.tools.components.element;

import android.view.View;

import java.util.ArrayList;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public class GroupElement extends Element2 {
    private ArrayList<Element2> children = new ArrayList<Element2>();
    // Zero means no background resource is applied; the same zero check guards the color.
    private int backgroundResId = 0;
    private int backgroundColor = 0;
    private View.OnClickListener clickListener = null;

    public GroupElement(int resId) {
        super(resId);
    }

    // The visibility set here also decides whether children are bound.
    public GroupElement(int resId, int visibility) {
        super(resId);
        setVisibility(visibility);
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        View parentView = findView(view, holder, resId);
        if (parentView == null) {
            LOG.error("ICellElement", "Missing element! View expected for element R.id." + Integer.toHexString(resId));
            // A missing container returns before any background, listener or child is touched.
            return null;
        }
        if (backgroundResId != 0)
            parentView.setBackgroundResource(backgroundResId);
        if (backgroundColor != 0)
            parentView.setBackgroundColor(backgroundColor);
        if (clickListener != null) {
            parentView.setOnClickListener(clickListener);
        }

        // children are bound only while this group is visible
        if (getVisibility() == View.VISIBLE) {
            for (Element2 e : children) {
                e.bindSimple(parentView, cellContext);
            }
        }

        return parentView;
    }


    public GroupElement setBackgroundResource(int bg) {
        this.backgroundResId = bg;
        return this;
    }

}

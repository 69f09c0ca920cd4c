package pl.wp.android.news.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;
import pl.wp.android.tools.components.element.Element2;

/**
 * Blanks its view, so that a reused row shows no image or text from an earlier bind.
 */
public class EmptyElement extends Element2 {

    public EmptyElement(int resId) {
        super(resId);
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        View child = findView(view, holder, resId);
        if (child instanceof ImageView) {
            ((ImageView) child).setImageDrawable(null);
        } else if (child instanceof TextView) {
            ((TextView) child).setText("");
        }
        return child;
    }
}

/*
 * Binds a text view's text, color resource and pixel size. Color and size are applied only when
 * above zero, and text only when the element is visible and non-null, so otherwise the view keeps
 * what it already shows.
 */
package pl.wp.android.tools.components.element;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public class TextElement extends Element2 {
    private String text = null;
    private int textColorResId = 0;

    private float textSize = 0;

    public TextElement(int resId, String text) {
        super(resId);
        this.text = text;
    }

    // false maps to GONE, not INVISIBLE, so the view takes no space.
    public TextElement(int resId, String text, boolean visible) {
        super(resId);
        this.text = text;
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextElement(int resId, String text, boolean b, int resColor) {
        this(resId, text, b);
        this.textColorResId = resColor;
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        TextView textView = null;
        try {
            textView = (TextView) findView(view, holder, resId);
        } catch (ClassCastException ex) {
            LOG.error("ICellElement", "Invalid element type! TextView expected for element R.id.=" + Integer.toHexString(resId));
            return null;
        }
        if (textView == null) {
            LOG.error("ICellElement", "Missing element! TextView expected for element R.id.=" + Integer.toHexString(resId));
        } else {

            if (textColorResId > 0) {
                // The id is resolved to a color through the view's resources on each bind.
                textView.setTextColor(view.getResources().getColor(textColorResId));
            }
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // For example TextElement(id, "A", false) leaves the old text in place; applyBinding
            // then sets the view to GONE.
            if (getVisibility() == View.VISIBLE && text != null) {
                textView.setText(text);
            }
        }

        // Null when the view is missing, which makes applyBinding skip it.
        return textView;
    }

    public Element2 setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        return this;
    }
}

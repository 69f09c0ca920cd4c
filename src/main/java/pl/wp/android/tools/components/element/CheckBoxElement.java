/*
 * Binds a compound button's checked state and clickability, and keeps its own copy of the state in
 * step with user toggles, so rebinding a recycled view shows the last value. A caller's listener,
 * if given, receives every change.
 */
package pl.wp.android.tools.components.element;

import android.view.View;
import android.widget.CompoundButton;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public class CheckBoxElement extends Element2 {

    private final CompoundButton.OnCheckedChangeListener listener;
    // Starts as the constructor's initial state and is updated by the listener set in bindElement.
    private boolean checked;
    private boolean clickable = true;

    public CheckBoxElement(int resId, CompoundButton.OnCheckedChangeListener listener, boolean initialState) {
        super(resId);
        this.listener = listener;
        this.checked = initialState;
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        CompoundButton compoundButton = null;
        try {
            compoundButton = (CompoundButton) findView(view, holder, resId);
        } catch (ClassCastException ex) {
            LOG.error("ICellElement", "Invalid element type! CompoundButton expected for element R.id." + Integer.toHexString(resId));
            // A wrong view type returns null, so applyBinding skips visibility and description.
            return null;
        }
        if (compoundButton == null) {
            LOG.error("ICellElement", "Missing element! CheckBox expected for element R.id." + Integer.toHexString(resId));
        } else {
            compoundButton.setClickable(clickable);
            // The old listener is cleared before setChecked so that restoring the stored state
            // does not reach it as if the user had toggled.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(checked);
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton why, boolean hatedIt) {
                    CheckBoxElement.this.checked = hatedIt;
                    if (listener != null)
                        listener.onCheckedChanged(why, hatedIt);
                }
            });
        }
        return compoundButton;
    }

}

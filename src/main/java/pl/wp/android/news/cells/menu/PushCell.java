/*
 * Builds a settings row holding one switch: the constructor wraps the given change listener and
 * starting state in a checkbox element bound to the switch view id, which the cell_push layout
 * provides.
 */
package pl.wp.android.news.cells.menu;

import android.widget.CompoundButton;

import pl.wp.android.news.R;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.CheckBoxElement;

public class PushCell extends BaseCell {

    private CheckBoxElement switchCell;

    public PushCell(CompoundButton.OnCheckedChangeListener listener, boolean currentState) {
        switchCell = new CheckBoxElement(R.id.cell_switch, listener, currentState);
        addElements(switchCell);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_push;
    }

}

/*
 * Grid cell of type UPDATE_CHECKER that carries an update action and an update status, both set
 * once in the constructor and exposed unchanged through getters.
 */
package pl.wp.android.news.newsgrid.view.cell;

import pl.wp.android.gwpupdatechecker.UpdateAction;
import pl.wp.android.gwpupdatechecker.UpdateStatus;

public class UpdateCheckerCell extends GridCell {

    private UpdateAction action;
    private UpdateStatus status;

    public UpdateCheckerCell(UpdateAction action, UpdateStatus status) {
        this.action = action;
        this.status = status;
    }

    @Override
    public CellType getType() {
        return CellType.UPDATE_CHECKER;
    }

    public UpdateStatus getStatus() {
        return status;
    }

    public UpdateAction getAction() {
        return action;
    }
}

/*
 * Tracks selection changes so that each change to selected or unselected is reported once, and
 * only after markPending has been called. The pending flag is never cleared.
 */
package pl.wp.android.news.article.view;

public class SelectionTracker {

    /**
     * The tracker starts unselected and unhandled, so after markPending the first
     * consumeUnselected returns true without any setSelected call.
     */
    private SelectionState state = SelectionState.UNSELECTED_UNHANDLED;

    private boolean pending = false;

    public void markPending() {
        this.pending = true;
    }

    /**
     * Example: after markPending and setSelected(true), consumeSelected returns true and then
     * false. A second setSelected(true) keeps the handled state, while setSelected(false) makes
     * consumeUnselected return true once.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            if (state != SelectionState.SELECTED_HANDLED) {
                state = SelectionState.SELECTED_UNHANDLED;
            }
        } else {
            if (state != SelectionState.UNSELECTED_HANDLED) {
                state = SelectionState.UNSELECTED_UNHANDLED;
            }
        }
    }

    public boolean consumeSelected() {
        if (state == SelectionState.SELECTED_UNHANDLED && pending) {
            state = SelectionState.SELECTED_HANDLED;
            return true;
        }

        return false;
    }

    public boolean consumeUnselected() {
        if (state == SelectionState.UNSELECTED_UNHANDLED && pending) {
            state = SelectionState.UNSELECTED_HANDLED;
            return true;
        }

        return false;
    }

    private enum SelectionState {
        SELECTED_HANDLED,
        SELECTED_UNHANDLED,
        UNSELECTED_HANDLED,
        UNSELECTED_UNHANDLED
    }
}

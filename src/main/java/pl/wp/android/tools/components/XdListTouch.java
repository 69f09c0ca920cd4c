package pl.wp.android.tools.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An XdList whose rows are dragged to a new place. The drag starts at the touched row (after a
 * long press, if asked) and moves one row at a time, telling the listener of each step; the
 * listener reorders its data and the list refreshes.
 */
public class XdListTouch extends XdList {
    private OnItemMoveListener moveListener;
    private boolean dragOnLongPress;
    private int dragPosition = INVALID_POSITION;

    public interface OnItemMoveListener {
        void onItemMove(int from, int to);
    }

    public XdListTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(LayoutInflater inflater, CellProvider provider, OnItemMoveListener moveListener, boolean dragOnLongPress) {
        init(inflater, provider);
        this.moveListener = moveListener;
        this.dragOnLongPress = dragOnLongPress;
        setOnItemLongClickListener(!dragOnLongPress ? null : new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = dragOnLongPress ? INVALID_POSITION : position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition == INVALID_POSITION)
                    break;
                if (position != INVALID_POSITION && position != dragPosition) {
                    while (dragPosition != position) {
                        int next = dragPosition + (position > dragPosition ? 1 : -1);
                        moveListener.onItemMove(dragPosition, next);
                        dragPosition = next;
                    }
                    refresh();
                }
                // While dragging, the list does not scroll.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
        }
        return super.onTouchEvent(event);
    }
}

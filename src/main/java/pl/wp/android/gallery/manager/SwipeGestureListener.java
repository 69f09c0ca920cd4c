/*
 * Turns raw touches into swipe and scroll callbacks. Attached as a View.OnTouchListener, onTouch
 * feeds each event to an internal GestureDetector, which calls back into this object's gesture
 * methods. Flings are reported as one of four directions with an absolute velocity. Scrolls are
 * reported as a distance along an axis fixed at the gesture's first scroll. lockedAxis is shared
 * between onScroll and onTouch: releasing or cancelling the gesture resets it and fires
 * onSwipeEnd.
 */
package pl.wp.android.gallery.manager;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import pl.wp.android.tools.core.Logger;

public class SwipeGestureListener implements GestureDetector.OnGestureListener, View.OnTouchListener {

    protected final Logger log = Logger.forTag(this.getClass().getSimpleName());

    /**
     * NONE means no scroll has happened yet in the current gesture; onScroll sets the axis and
     * onTouch resets it.
     */
    private ScrollAxis lockedAxis = ScrollAxis.NONE;

    private GestureDetector detector;

    private SwipeListener listener;

    public enum SwipeDirection {
        UP, DOWN, LEFT, RIGHT
    }

    public enum ScrollAxis {
        VERTICAL, HORIZONTAL, NONE
    }

    public interface SwipeListener {

        public boolean onSwipe(SwipeDirection direction, float velocity);

        public boolean onScroll(ScrollAxis axis, float value);

        public void onSwipeEnd();
    }

    public SwipeGestureListener(Context context, SwipeListener swipeListener) {
        this.detector = new GestureDetector(context, this);
        this.listener = swipeListener;
        log.setEnabled(false);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        log.debug("onDown");
        // Returning true makes onTouch consume ACTION_DOWN, which the view needs in order to keep
        // delivering the rest of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        log.debug("onFling");
        float velocity;
        SwipeDirection direction;
        // The larger absolute component wins, and a tie goes to horizontal. Example: velocityX =
        // 300, velocityY = -800 gives UP with velocity 800.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            velocity = Math.abs(velocityY);
            direction = (velocityY < 0) ? SwipeDirection.UP : SwipeDirection.DOWN;
        } else {
            velocity = Math.abs(velocityX);
            direction = (velocityX < 0) ? SwipeDirection.LEFT : SwipeDirection.RIGHT;
        }
        return listener.onSwipe(direction, velocity);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        log.debug("onLongPress");

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        log.debug("onScroll");

        // Total displacement since the gesture's first down, in raw screen coordinates, rather
        // than the per-call distanceX/distanceY deltas.
        float dx = e2.getRawX() - e1.getRawX();
        float dy = e2.getRawY() - e1.getRawY();
        // Lock the axis on the first scroll of a gesture
        if(lockedAxis == ScrollAxis.NONE){
            // Ties, including dx = dy = 0, lock VERTICAL. Example: dx = 12, dy = -5 locks
            // HORIZONTAL, and later calls keep reporting dx even if the finger turns vertical.
            if(Math.abs(dx) > Math.abs(dy)){
                lockedAxis = ScrollAxis.HORIZONTAL;
            } else {
                lockedAxis = ScrollAxis.VERTICAL;
            }
        }
        float value = (lockedAxis == ScrollAxis.HORIZONTAL) ? dx : dy;
        return listener.onScroll(lockedAxis, value);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        log.debug("onShowPress");

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        log.debug("onSingleTapUp");
        // Taps are not consumed.
        return false;
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        log.debug("onTouch");
        boolean result = detector.onTouchEvent(event);
        // onSwipeEnd fires only for gestures that scrolled; a plain tap leaves lockedAxis at NONE
        // and sends nothing. Any onFling from this UP has already run inside
        // detector.onTouchEvent.
        if((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) && lockedAxis != ScrollAxis.NONE){
            listener.onSwipeEnd();
            lockedAxis = ScrollAxis.NONE;
        }
        return result;
    }


}

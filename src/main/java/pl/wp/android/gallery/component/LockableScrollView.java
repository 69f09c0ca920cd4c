/*
 * ScrollView whose scrolling can be switched off with setScrollingEnabled. While it is off, both
 * touch handlers answer false for ACTION_DOWN instead of delegating, so the view neither
 * intercepts nor takes the gesture at its start. Every other action still goes to ScrollView. Each
 * handler works on a copy of the event and recycles that copy.
 */
package pl.wp.android.gallery.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 *
 * ScrollView which disables scrolling or touch events
 *
 */
public class LockableScrollView extends ScrollView {

    /**
     * Starts true, so the view scrolls normally until setScrollingEnabled(false) is called.
     */
    private boolean scrollingEnabled = true;


    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        // Clone event in order to avoid damaging it!
        MotionEvent event = MotionEvent.obtain(ev);
        boolean output;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN checks the flag; moves and ups are always delegated, so turning
                // the flag off mid-gesture does not stop a scroll already under way.
                if (scrollingEnabled) {
                    output = super.onInterceptTouchEvent(event);
                } else {
                    output = false;
                }
                break;
            default:
                output = super.onInterceptTouchEvent(event);
        }

        event.recycle();
        return output;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {

        // Clone event in order to avoid damaging it!
        MotionEvent event = MotionEvent.obtain(ev);
        boolean output;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN here tells the framework this view does not want the rest
                // of the gesture.
                if (scrollingEnabled) {
                    output = super.onTouchEvent(event);
                } else {
                    output = false;
                }
                break;
            default:
                output = super.onTouchEvent(event);
        }

        // The copy came from MotionEvent.obtain, so it is recycled here, while the caller's ev is
        // left as it was.
        event.recycle();
        return output;
    }

    public void setScrollingEnabled(final boolean enabled) {
        scrollingEnabled = enabled;
    }

}

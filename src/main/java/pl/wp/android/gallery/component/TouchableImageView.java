/*
 * Draws its image fitted and centred in the view and lets the user pinch-zoom and pan it. The zoom
 * matrix holds only the user's zoom. applyZoom clamps it and applies it after the fit to form the
 * image matrix, and it runs again on each new drawable, size change, pinch step and zoomed drag.
 * onTouchEvent feeds every event to a scale detector and a gesture detector, and keeps the parent
 * from taking touches while zoomed or while several fingers are down.
 */
package pl.wp.android.gallery.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image in the view and zooms it with a pinch (up to MAX_SCALE). While
 * zoomed, a drag pans the image and the parent pager may not take the touch. A single tap is a
 * click.
 */
public class TouchableImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    public interface OnZoomListener {
        void onZoomStart();

        /**
         * Called when the image goes from its fitted size to zoomed (false) or back (true).
         */
        void onZoomStateChanged(boolean isReset);

        void onZoomEnd();
    }

    /**
     * Identity means no zoom; the scale is always the same on both axes, since each postScale gets
     * one factor for both.
     */
    private final Matrix zoom = new Matrix();
    /**
     * Scratch buffer shared by getZoomScale and applyZoom for reading the matrix.
     */
    private final float[] values = new float[9];
    private OnZoomListener onZoomListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchableImageView(Context context) {
        this(context, null);
    }

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (onZoomListener != null) {
                    onZoomListener.onZoomStart();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onZoomListener != null) {
                    onZoomListener.onZoomEnd();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down lets the detector see the moves and taps that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the new one, so they are
                // negated for the image to follow the finger.
                zoom.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    public void setOnZoomListener(OnZoomListener onZoomListener) {
        this.onZoomListener = onZoomListener;
    }

    public boolean isZoomed() {
        return getZoomScale() > 1f;
    }

    private float getZoomScale() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        boolean wasZoomed = isZoomed();
        float scale = getZoomScale();
        // Clamps to 1 to MAX_SCALE: at scale 3.5 a factor of 1.5 gives 5.25, so target is 4 and
        // postScale uses 4 / 3.5.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        // Back at 1 the matrix is reset, so the rest state holds no leftover translation.
        if (target == 1f) {
            zoom.reset();
        }
        applyZoom();
        // Fires only when the zoomed state flips, not on every pinch step.
        if (wasZoomed != isZoomed() && onZoomListener != null) {
            onZoomListener.onZoomStateChanged(!isZoomed());
        }
    }

    /**
     * Keeps the zoomed image over the whole view, then shows the fitted image through the zoom.
     */
    private void applyZoom() {
        if (zoom == null) {
            // ImageView's constructor sets an android:src before the fields exist.
            return;
        }
        zoom.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // Translation stays between size × (1 − scale) and 0, so the view-sized area scaled by the
        // zoom always covers the view: a width of 400 at scale 2 allows −400 to 0.
        values[Matrix.MTRANS_X] = Math.min(0f, Math.max(getWidth() * (1f - scale), values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0f, Math.max(getHeight() * (1f - scale), values[Matrix.MTRANS_Y]));
        zoom.setValues(values);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // Fits the drawable centred in the view; postConcat then applies the user's zoom on top of
        // that fit.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // A second finger also blocks the parent, so a pinch that starts at scale 1 is not
            // taken as a page swipe.
            getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        return true;
    }
}

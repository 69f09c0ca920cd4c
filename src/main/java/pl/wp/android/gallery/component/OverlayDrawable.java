/*
 * Drawable that fills the given view from y = 90 px down to its bottom with a translucent fill.
 * The path is rebuilt from the view's current size on every draw, so the overlay follows size
 * changes.
 */
package pl.wp.android.gallery.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 *
 * Drawable filling the view below its top 90 pixels with a translucent color
 *
 */
public class OverlayDrawable extends Drawable{

    private Paint paint;

    private View view;

    public OverlayDrawable(View view) {
        super();
        this.view = view;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x9A242424);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Coordinates come from the view's width and height rather than from this drawable's
        // bounds.
        Path path = new Path();
        path.moveTo(0, 90);
        path.lineTo(view.getWidth(), 90);
        path.lineTo(view.getWidth(), view.getHeight());
        path.lineTo(0, view.getHeight());
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * Reports TRANSLUCENT because the fill color carries partial alpha, so content below shows
     * through.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

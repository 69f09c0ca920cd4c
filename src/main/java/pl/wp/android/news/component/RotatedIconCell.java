package pl.wp.android.news.component;

import android.view.View;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;
import pl.wp.android.tools.components.element.ImageElement;

/**
 * An image element that also turns its view by the given angle, in degrees (e.g. a wind arrow).
 */
public class RotatedIconCell extends ImageElement {
    private final float angle;

    public RotatedIconCell(int resId, int imageResId, float angle) {
        super(resId, imageResId);
        this.angle = angle;
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        View imageView = super.bindElement(view, holder, cellContext);
        if (imageView != null)
            imageView.setRotation(angle);
        return imageView;
    }
}

/*
 * Binds an image view from either a drawable resource or a URL loaded with Picasso, plus an
 * optional click listener. The constructor used fixes the source: the int constructor leaves the
 * URL null, the String constructor sets the resource id to 0. Type and lookup failures are logged
 * and return null; load errors are caught, logged, and leave the image empty.
 */
package pl.wp.android.tools.components.element;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.ViewHolder;

@SuppressWarnings({"UnusedDeclaration", "unused"})

public class ImageElement extends Element2 {
    private final int imageResId;
    private final String url;
    // Applied as a Picasso placeholder only when above zero, so the default of -1 means none.
    private int placeholderResId = -1;
    private View.OnLongClickListener longClickListener = null;
    private View.OnClickListener clickListener = null;
    private Transformation transformation = null;

    public ImageElement(int resId, int imageResId) {
        super(resId);
        this.imageResId = imageResId;
        this.url = null;
    }

    public ImageElement(int resId, String url) {
        super(resId);
        this.imageResId = 0;
        this.url = url;
    }

    @Override
    protected View bindElement(View view, ViewHolder holder, CellContext cellContext) {
        ImageView imageView = null;
        try {
            imageView = (ImageView) findView(view, holder, resId);
        } catch (ClassCastException ex) {
            LOG.error("ICellElement", "Invalid element type! ImageView expected for element R.id." + Integer.toHexString(resId));
            return null;
        }
        if (imageView == null) {
            LOG.error("ICellElement", "Missing element! ImageView expected for element R.id." + Integer.toHexString(resId));
            return null;
        }
        if (clickListener != null)
            imageView.setOnClickListener(clickListener);
        // A local resource is used only with no URL and a positive id; for example
        // ImageElement(id, 0) has neither and goes to the Picasso branch with a null URL.
        if (url == null && imageResId > 0) {
            imageView.setImageResource(imageResId);
            return imageView;
        } else {
            Picasso p = Picasso.with(imageView.getContext());
            try {
                RequestCreator pr = p.load(url);
                if (placeholderResId > 0)
                    pr.placeholder(placeholderResId);
                if (transformation != null)
                    pr.transform(transformation);
                pr.into(imageView);
            } catch (Exception ex) {
                // image loading failures are logged and the view is cleared
                LOG.error("ICellElement", "Image loading failed for element R.id." + Integer.toHexString(resId) + ": " + ex);
                // Cancelling first keeps an earlier request for this view from filling it after it
                // is cleared.
                p.cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }
        }
        return imageView;
    }

    public ImageElement setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

}

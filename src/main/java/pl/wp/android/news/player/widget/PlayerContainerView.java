/*
 * RelativeLayout that sets its own layout height from its measured width, giving the player a 16:9
 * shape.
 */
package pl.wp.android.news.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PlayerContainerView extends RelativeLayout {

    public PlayerContainerView(Context context) {
        super(context);
    }

    public PlayerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without layout params, for example before the view is attached, the height is not
        // adjusted.
        if (layoutParams != null) {
            // 1.7777778 is 16/9, and the cast truncates. A 1080 pixel width gives 607.5, which
            // becomes 607.
            int height = (int) (width / 1.7777778f);
            // Only the layout params change here; the measured size for this pass stays as the
            // superclass set it, and the new height applies when the parent measures again.
            layoutParams.height = height;
        }
    }
}

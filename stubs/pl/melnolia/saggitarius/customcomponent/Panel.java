package pl.melnolia.saggitarius.customcomponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the Saggitarius ad SDK's sliding panel (an ad service, not rebuilt): the content
 * stands above the handle and shows while the panel is open; a tap on the handle toggles it. It
 * opens and closes without animation.
 */
public class Panel extends LinearLayout {
    private final View mContent;

    public Panel(Context context, View content, View handle, int animationDuration) {
        super(context);
        setOrientation(VERTICAL);
        mContent = content;
        addView(content);
        addView(handle);
        content.setVisibility(GONE);
        handle.setOnClickListener(v -> setOpen(mContent.getVisibility() != VISIBLE, true));
    }

    public void setOpen(boolean open, boolean animate) {
        mContent.setVisibility(open ? VISIBLE : GONE);
    }
}

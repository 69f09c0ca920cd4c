/*
 * Compound view that inflates the live-video label layout into itself and colours its parts from
 * the LiveVideoLabel XML attributes.
 */
package pl.wp.android.news.newsgrid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.wp.android.news.R;

public class LiveVideoLabel extends RelativeLayout {

    /**
     * Does not call init, so a label built in code has no child views.
     */
    public LiveVideoLabel(Context context) {
        super(context);
    }

    public LiveVideoLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveVideoLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LiveVideoLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflation must come first because the findViewById calls below look up views inside
     * label_live_video; a missing id would throw NullPointerException.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.label_live_video, this);
        // Default style attribute and resource are passed as 0, so the defStyleAttr and
        // defStyleRes given to the constructors do not affect these values.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LiveVideoLabel, 0, 0);
        try {
            // Indices 0, 1 and 2 are positions in R.styleable.LiveVideoLabel.
            // Reordering that array changes which attribute each line reads. Colours default to
            // white when unset.
            int backgroundColor = styledAttrs.getColor(0, Color.WHITE);
            int textColor = styledAttrs.getColor(2, Color.WHITE);
            // Unset, this is null, which leaves the play icon with no background.
            Drawable iconDrawable = styledAttrs.getDrawable(1);

            View icon = findViewById(R.id.icon_play);
            View square = findViewById(R.id.square);
            View background = findViewById(R.id.content);
            TextView text = (TextView) findViewById(R.id.text);

            icon.setBackground(iconDrawable);
            square.setBackgroundColor(backgroundColor);
            background.setBackgroundColor(backgroundColor);
            text.setTextColor(textColor);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup above throws.
            styledAttrs.recycle();
        }
    }
}

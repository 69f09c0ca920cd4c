package pl.wp.android.gallery.component;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *
 * PageTransformer which changes size of Views as they are being scrolled
 *
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages beyond position 1 are left as they are; pages below -1 are still scaled, at
        // MIN_SCALE.
        if (position <= 1) {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // For example, at |position| >= 0.1 the scale is 0.9. On a 1000x2000 page that gives
            // horzMargin 50 and vertMargin 100, so the translation is 50 - 50 = 0.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.invalidate();
        }
    }
}

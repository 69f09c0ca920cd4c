/*
 * Maps a category id to its style resource, and builds a rounded button background whose pressed
 * state is a darker shade of the given color. darkenColor supplies that pressed shade to
 * createButtonBackground.
 */
package pl.wp.android.news.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.StateSet;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.Category;

/**
 * Utility methods for themes
 */
public class ThemeUtils {

    /**
     * Scales each RGB channel by 0.8 and keeps alpha. The compound multiply truncates back to int,
     * so red 200 becomes 160 and a channel of 0 stays 0.
     */
    private static int darkenColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        float scaleFactor = 0.8F;

        r *= scaleFactor;
        g *= scaleFactor;
        b *= scaleFactor;

        return Color.argb(Color.alpha(color), r, g, b);
    }

    /**
     * Looks the id up through Category.getById and switches on the result; any category without a
     * case here gets AppTheme.
     */
    public static int getThemeForCategory(long categoryId) {
        int style;
        Category category = Category.getById(categoryId);
        switch (category) {
            case SPORT:
                style = R.style.CategorySport;
                break;
            case FINANCES:
                style = R.style.CategoryFinances;
                break;
            case STARS:
                style = R.style.CategoryStars;
                break;
            case MOTO:
                style = R.style.CategoryMoto;
                break;
            case LIFESTYLE:
                style = R.style.CategoryLifestyle;
                break;
            case TOURISM:
                style = R.style.CategoryTourism;
                break;
            default:
                style = R.style.AppTheme;
                break;
        }

        return style;
    }

    public static Drawable createButtonBackground(final Context context, int color) {
        // mutate gives this drawable its own state, so setColor does not recolor other users of
        // the same resource.
        GradientDrawable normalDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.background_rounded_button).mutate();
        normalDrawable.setColor(color);

        // Cloned from the normal drawable's constant state and mutated again, so the darker color
        // applies only to the pressed copy.
        GradientDrawable pressedDrawable = (GradientDrawable) normalDrawable.getConstantState().newDrawable().mutate();
        pressedDrawable.setColor(darkenColor(color));

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry and the wildcard matches every state, so
        // the pressed entry must be added before it.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(StateSet.WILD_CARD, normalDrawable);

        return drawable;
    }
}

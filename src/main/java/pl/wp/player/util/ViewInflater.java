/*
 * Inflates a layout with the parent's context and layout params but without attaching it, so the
 * caller must add the view.
 */
package pl.wp.player.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {

  public static <T extends View> T inflate(ViewGroup parent, int layoutId) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    //noinspection unchecked
    return (T) layoutInflater.inflate(layoutId, parent, false);
  }

}

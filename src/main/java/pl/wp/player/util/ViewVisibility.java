/*
 * Visibility helpers for one view or many; the varargs forms apply the single-view ones in array
 * order.
 */
package pl.wp.player.util;

import android.view.View;

public final class ViewVisibility {

  public static final void hide(View $receiver) {
    // 8 is View.GONE, so the hidden view also gives up its layout space.
    $receiver.setVisibility(8);
  }

  public static final void hide(View... views) {
    View[] viewArray = views;
    int index = 0;

    for (int count = viewArray.length; index < count; ++index) {
      hide(viewArray[index]);
    }

  }

  public static final void show(View $receiver) {
    $receiver.setVisibility(0);
  }

  public static final void show(View... views) {
    View[] viewArray = views;
    int index = 0;

    for (int count = viewArray.length; index < count; ++index) {
      show(viewArray[index]);
    }

  }

  public static final boolean isVisible(View $receiver) {
    // Only VISIBLE counts; INVISIBLE and GONE both give false.
    return $receiver.getVisibility() == 0;
  }
}

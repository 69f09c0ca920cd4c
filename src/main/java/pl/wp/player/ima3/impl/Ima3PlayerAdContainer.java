/*
 * Plain FrameLayout used as the IMA ad display container; the shared factory creates one per
 * loader and attaches it to the given layer, and removeFromParent detaches it again.
 */
package pl.wp.player.ima3.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class Ima3PlayerAdContainer extends FrameLayout {

  public static final Factory factory = new Factory();

  public Ima3PlayerAdContainer(Context context) {
    super(context);
  }

  public Ima3PlayerAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void removeFromParent() {
    ViewParent parent = this.getParent();
    // A null parent, or one that is not a ViewGroup, leaves the view as it is, so repeated calls
    // do nothing.
    if (!(parent instanceof ViewGroup)) {
      parent = null;
    }

    ViewGroup group = (ViewGroup)parent;
    if (group != null) {
      group.removeView((View)this);
    }

  }

  public static final class Factory {

    /** Creates a container and adds it to the given layer. */
    public final Ima3PlayerAdContainer create(ViewGroup imaLayer) {
      Context context = imaLayer.getContext();
      Ima3PlayerAdContainer playerView = new Ima3PlayerAdContainer(context);
      imaLayer.addView((View)playerView);
      return playerView;
    }

    /**
     * Private, so the static factory field is the only instance.
     */
    private Factory() {
    }
  }
}

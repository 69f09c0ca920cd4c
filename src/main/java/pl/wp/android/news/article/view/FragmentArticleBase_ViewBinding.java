/*
 * Binds the three toolbar views of FragmentArticleBase from the inflated root, failing when any id
 * is missing, and unbind sets them back to null. A second unbind throws IllegalStateException,
 * because the first one clears the target reference.
 */
package pl.wp.android.news.article.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.wp.android.news.R;

public class FragmentArticleBase_ViewBinding implements Unbinder {
  private FragmentArticleBase target;

  public FragmentArticleBase_ViewBinding(FragmentArticleBase target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack'");
    target.mToolbarShare = Utils.findRequiredView(source, R.id.toolbar_share, "field 'mToolbarShare'");
  }

  public void unbind() {
    FragmentArticleBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarBack = null;
    target.mToolbarShare = null;
  }
}

/*
 * Click handler that forwards every click, with the clicked view, to the fragment's
 * onToolbarShare. Instances come only from create, which fixes the fragment at construction.
 */
package pl.wp.android.news.article.view;

import android.view.View;

final class ArticleBaseSecondClickListener implements View.OnClickListener {
  private final FragmentArticleBase fragment;

  private ArticleBaseSecondClickListener(FragmentArticleBase fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FragmentArticleBase fragment) {
    return new ArticleBaseSecondClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onToolbarShare(view);
  }
}

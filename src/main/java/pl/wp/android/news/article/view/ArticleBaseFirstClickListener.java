/*
 * Click handler that forwards every click, with the clicked view, to the fragment's onToolbarBack.
 * Instances come only from create, which fixes the fragment at construction.
 */
package pl.wp.android.news.article.view;

import android.view.View;

final class ArticleBaseFirstClickListener implements View.OnClickListener {
  private final FragmentArticleBase fragment;

  private ArticleBaseFirstClickListener(FragmentArticleBase fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FragmentArticleBase fragment) {
    return new ArticleBaseFirstClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onToolbarBack(view);
  }
}

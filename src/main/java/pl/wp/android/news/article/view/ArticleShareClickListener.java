/*
 * Click handler holding one fragment and one article, both fixed when create builds it. Each click
 * calls the fragment's onShareTwitter with that article and the clicked view.
 */
package pl.wp.android.news.article.view;

import android.view.View;

import pl.wp.android.news.data.model.Article;

final class ArticleShareClickListener implements View.OnClickListener {
  private final FragmentArticle fragment;

  private final Article article;

  private ArticleShareClickListener(FragmentArticle fragment, Article article) {
    this.fragment = fragment;
    this.article = article;
  }

  public static View.OnClickListener create(FragmentArticle fragment, Article article) {
    return new ArticleShareClickListener(fragment, article);
  }

  @Override
  public void onClick(View view) {
    fragment.onShareTwitter(this.article, view);
  }
}

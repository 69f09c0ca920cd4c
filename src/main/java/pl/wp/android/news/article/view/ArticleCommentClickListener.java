/*
 * Click handler holding one fragment and one article, both fixed when create builds it. Each click
 * calls the fragment's onArticleClicked with that article and the clicked view.
 */
package pl.wp.android.news.article.view;

import android.view.View;

import pl.wp.android.news.data.model.Article;

final class ArticleCommentClickListener implements View.OnClickListener {
  private final FragmentArticle fragment;

  private final Article article;

  private ArticleCommentClickListener(FragmentArticle fragment, Article article) {
    this.fragment = fragment;
    this.article = article;
  }

  public static View.OnClickListener create(FragmentArticle fragment, Article article) {
    return new ArticleCommentClickListener(fragment, article);
  }

  @Override
  public void onClick(View view) {
    fragment.onArticleClicked(this.article, view);
  }
}

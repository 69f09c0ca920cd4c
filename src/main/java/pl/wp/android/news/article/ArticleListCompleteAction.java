/*
 * Shared no-op RxJava callback that ArticleLoader passes as the onNext handler for article page
 * fetches, so emitted values are ignored.
 */
package pl.wp.android.news.article;

final class ArticleListCompleteAction implements rx.functions.Action1 {
  private static final ArticleListCompleteAction INSTANCE = new ArticleListCompleteAction();

  private ArticleListCompleteAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
  }
}

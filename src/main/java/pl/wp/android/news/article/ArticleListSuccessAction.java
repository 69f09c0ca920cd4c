/*
 * Shared no-op RxJava callback that ArticleLoader passes as the onNext handler for tile set
 * fetches, so emitted values are discarded.
 */
package pl.wp.android.news.article;

final class ArticleListSuccessAction implements rx.functions.Action1 {
  private static final ArticleListSuccessAction INSTANCE = new ArticleListSuccessAction();

  private ArticleListSuccessAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
  }
}

package pl.wp.android.news.article;

/**
 * Shared stateless singleton. call does nothing with its argument.
 */
final class ArticleListCompleteAction implements j.c.b_2 {
  private static final ArticleListCompleteAction INSTANCE = new ArticleListCompleteAction();

  private ArticleListCompleteAction() {}

  public static j.c.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
  }
}

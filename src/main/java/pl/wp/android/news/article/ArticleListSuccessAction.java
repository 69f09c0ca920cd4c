package pl.wp.android.news.article;

/**
 * Shared stateless singleton. call ignores whatever it receives.
 */
final class ArticleListSuccessAction implements j.c.b_2 {
  private static final ArticleListSuccessAction INSTANCE = new ArticleListSuccessAction();

  private ArticleListSuccessAction() {}

  public static j.c.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
  }
}

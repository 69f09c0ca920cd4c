package pl.wp.android.news.article.view;

import pl.wp.android.news.data.model.BodyElement;

/**
 * Stateless shared predicate. Any item that is not a BodyElement throws ClassCastException.
 */
final class IsVideoFunction implements j.c.f_2 {
  private static final IsVideoFunction INSTANCE = new IsVideoFunction();

  private IsVideoFunction() {
  }

  public static j.c.f_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p0) {
    return ((BodyElement) p0).isVideo();
  }
}

/*
 * Singleton predicate for RxJava filters that returns a body element's isVideo. Passing any other
 * object type throws ClassCastException.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.data.model.BodyElement;

final class IsVideoFunction implements rx.functions.Func1 {
  private static final IsVideoFunction INSTANCE = new IsVideoFunction();

  private IsVideoFunction() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p0) {
    return ((BodyElement) p0).isVideo();
  }
}

/*
 * Singleton predicate for RxJava filters that returns a body element's isPlane. Passing any other
 * object type throws ClassCastException.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.data.model.BodyElement;

final class IsPlaneFunction implements rx.functions.Func1 {
  private static final IsPlaneFunction INSTANCE = new IsPlaneFunction();

  private IsPlaneFunction() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p0) {
    return ((BodyElement) p0).isPlane();
  }
}

/*
 * RxJava filter predicate that drops null lists. It is placed first in loadTileSets so later steps
 * can safely call methods on the list.
 */
package pl.wp.android.news.article;

import java.util.List;

final class NotNullListFunc implements rx.functions.Func1 {
  private static final NotNullListFunc INSTANCE = new NotNullListFunc();

  private NotNullListFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return ((List) o) != null;
  }
}

/*
 * RxJava filter predicate that passes only non-empty lists. It dereferences its input, so
 * loadTileSets applies the null filter first.
 */
package pl.wp.android.news.article;

import java.util.List;

final class NotEmptyListFunc implements rx.functions.Func1 {
  private static final NotEmptyListFunc INSTANCE = new NotEmptyListFunc();

  private NotEmptyListFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return !((List)o).isEmpty();
  }
}

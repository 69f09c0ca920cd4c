package pl.wp.android.news.article;

import java.util.List;

final class NotEmptyListFunc implements j.c.f_2 {
  private static final NotEmptyListFunc INSTANCE = new NotEmptyListFunc();

  private NotEmptyListFunc() {
  }

  public static j.c.f_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Throws on a null list, so the null check must run first.
   */
  @Override
  public Object call(Object o) {
    return !((List)o).isEmpty();
  }
}

/*
 * Shared RxJava error callback that casts the error to Throwable and passes it to
 * Logger.logException. ArticleLoader uses it for tile set fetches.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.imageloader.Logger;

final class LogErrorAction implements rx.functions.Action1 {
  private static final LogErrorAction INSTANCE = new LogErrorAction();

  private LogErrorAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    Logger.logException((Throwable) o);
  }
}

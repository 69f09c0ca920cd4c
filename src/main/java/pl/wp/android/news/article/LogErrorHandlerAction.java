/*
 * Shared RxJava error callback used by ArticleLoader for article page fetches. Like
 * LogErrorAction, it casts the error to Throwable and hands it to Logger.logException.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.imageloader.Logger;

final class LogErrorHandlerAction implements rx.functions.Action1 {
  private static final LogErrorHandlerAction INSTANCE = new LogErrorHandlerAction();

  private LogErrorHandlerAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    Logger.logException((Throwable) o);
  }
}

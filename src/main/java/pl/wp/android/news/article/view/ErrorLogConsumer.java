/*
 * Shared singleton RxJava error action that casts what it receives to Throwable and passes it to
 * Logger.logException.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.imageloader.Logger;

final class ErrorLogConsumer implements rx.functions.Action1 {
  private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

  private ErrorLogConsumer() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p0) {
    Logger.logException((Throwable) p0);
  }
}

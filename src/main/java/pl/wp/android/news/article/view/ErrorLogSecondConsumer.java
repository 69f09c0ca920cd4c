/*
 * Second shared singleton RxJava error action, which also casts its input to Throwable and passes
 * it to Logger.logException.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.imageloader.Logger;

final class ErrorLogSecondConsumer implements rx.functions.Action1 {
  private static final ErrorLogSecondConsumer INSTANCE = new ErrorLogSecondConsumer();

  private ErrorLogSecondConsumer() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p0) {
    Logger.logException((Throwable) p0);
  }
}

package pl.wp.android.news.article.view;

import pl.wp.android.news.imageloader.Logger;

/**
 * Shared error handler that only logs. Its input must be a Throwable.
 */
final class ErrorLogConsumer implements j.c.b_2 {
  private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

  private ErrorLogConsumer() {
  }

  public static j.c.b_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p0) {
    Logger.logException((Throwable) p0);
  }
}

package pl.wp.android.news.article;

import pl.wp.android.news.imageloader.Logger;

final class LogErrorHandlerAction implements j.c.b_2 {
  private static final LogErrorHandlerAction INSTANCE = new LogErrorHandlerAction();

  private LogErrorHandlerAction() {}

  public static j.c.b_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Expects a Throwable. Any other argument fails the cast before logging.
   */
  @Override
  public void call(Object o) {
    Logger.logException((Throwable) o);
  }
}

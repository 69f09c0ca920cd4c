/*
 * Keeps one shared, stateless callback that casts each value it receives to Throwable and passes
 * it to Logger.logException.
 */
package pl.wp.android.news.data.article.cache;

import pl.wp.android.news.imageloader.Logger;

import rx.functions.Action1;

final class ErrorLoggerSingleton implements Action1 {

  private static final ErrorLoggerSingleton INSTANCE = new ErrorLoggerSingleton();

  private ErrorLoggerSingleton() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    // A value that is not a Throwable makes this cast throw, so the callback belongs in an error
    // slot.
    Logger.logException((Throwable) throwable);
  }

}

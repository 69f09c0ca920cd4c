/*
 * Singleton error callback for advert subscriptions that hands each error to the app logger.
 */
package pl.wp.android.news.advert;

import pl.wp.android.news.imageloader.Logger;

final class ErrorLogAction implements rx.functions.Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Rx passes a Throwable to its error callback, so this cast holds there.
        Logger.logException((Throwable) o);
    }
}

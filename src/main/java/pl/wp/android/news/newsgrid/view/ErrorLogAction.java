/*
 * Single shared Rx error callback that casts what it receives to Throwable and passes it to
 * Logger.logException.
 */
package pl.wp.android.news.newsgrid.view;

import rx.functions.Action1;

import pl.wp.android.news.imageloader.Logger;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        Logger.logException((Throwable) throwable);
    }
}

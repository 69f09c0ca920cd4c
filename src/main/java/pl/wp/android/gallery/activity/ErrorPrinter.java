/*
 * Stateless singleton Action1 that casts its argument to Throwable and prints its stack trace, for
 * use as an Rx error callback.
 */
package pl.wp.android.gallery.activity;

import rx.functions.Action1;

final class ErrorPrinter implements Action1 {
    private static final ErrorPrinter instance = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}

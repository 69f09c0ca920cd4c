/*
 * Stateless error sink that shares one static instance; each Throwable it receives goes to
 * Logger.logException, and any other argument type fails the cast.
 */
package pl.wp.android.news.data.article.cache;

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

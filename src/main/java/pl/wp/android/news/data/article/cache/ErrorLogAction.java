package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import pl.wp.android.news.imageloader.Logger;

/**
 * Same body as ArticleErrorLogAction: every emitted Throwable goes to Logger.logException.
 */
final class ErrorLogAction implements b_2 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        Logger.logException((Throwable) throwable);
    }
}

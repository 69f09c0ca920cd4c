/*
 * Shared, stateless error handler that passes each Throwable it receives to Logger.logException;
 * one static instance serves every caller.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import pl.wp.android.news.imageloader.Logger;

final class ArticleErrorLogAction implements Action1 {

    private static final ArticleErrorLogAction INSTANCE = new ArticleErrorLogAction();

    private ArticleErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        // Any argument other than a Throwable fails this cast with ClassCastException.
        Logger.logException((Throwable) throwable);
    }
}

package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import pl.wp.android.news.imageloader.Logger;

/**
 * Shared stateless handler; each emitted Throwable goes to Logger.logException and this handler
 * does not rethrow.
 */
final class ArticleErrorLogAction implements b_2 {

    private static final ArticleErrorLogAction INSTANCE = new ArticleErrorLogAction();

    private ArticleErrorLogAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        Logger.logException((Throwable) throwable);
    }
}

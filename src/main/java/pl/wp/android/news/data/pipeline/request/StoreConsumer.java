/*
 * Rx callback attached by ObservableRequest.apply that passes every emitted article list to the
 * shared ArticleValidator's validateAll; it runs after any subclass side effect on the same
 * emission.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.functions.Action1;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.validation.ArticleValidator;

final class StoreConsumer implements Action1<List<Article>> {
    private final ArticleValidator store;

    private StoreConsumer(ArticleValidator store) {
        this.store = store;
    }

    public static Action1<List<Article>> of(ArticleValidator store) {
        return new StoreConsumer(store);
    }

    @Override
    public void call(List<Article> articles) {
        store.validateAll(articles);
    }
}

/*
 * Base for Rx article requests: subclasses supply the source Observable and may add side effects
 * in transform, and apply appends validation of every emitted list. Nothing runs until the
 * returned Observable is subscribed.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.validation.ArticleValidator;
import pl.wp.android.news.data.validation.ValidatorFactory;

public abstract class ObservableRequest extends RequestChain<Observable<List<Article>>> {
    /**
     * The cast expects the factory to return an ArticleValidator for Article; any other type
     * throws ClassCastException on construction.
     */
    private final ArticleValidator store = (ArticleValidator) ValidatorFactory.forClass(Article.class);

    @Override
    protected Observable<List<Article>> transform(Observable<List<Article>> source) {
        return source;
    }

    @Override
    protected Observable<List<Article>> apply(Observable<List<Article>> result) {
        return result.doOnNext(StoreConsumer.of(store));
    }
}

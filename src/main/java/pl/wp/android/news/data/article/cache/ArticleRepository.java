package pl.wp.android.news.data.article.cache;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.data.query.Queryable;
import pl.wp.android.news.data.pipeline.Pipeline;
import pl.wp.android.news.data.pipeline.request.RequestChain;

/**
 * Article cache contract; T is the article model, and results come back wrapped in Observable.
 */
public interface ArticleRepository<T> {
    Observable<List<T>> fetchArticles(RequestChain<Observable<List<T>>> requestChain);

    Observable<List<T>> loadArticles(Queryable request);

    void storeRequest(Queryable request);

    /**
     * Reports whether anything was written; a null or empty pipeline result yields false.
     */
    boolean storeResponse(Pipeline<List<T>> pipeline);

    void saveArticle(T object);
}

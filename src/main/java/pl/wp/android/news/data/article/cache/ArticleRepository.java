package pl.wp.android.news.data.article.cache;

import java.util.List;

import j.e_2;
import pl.wp.android.news.data.query.Queryable;
import pl.wp.android.news.data.pipeline.Pipeline;
import pl.wp.android.news.data.pipeline.request.RequestChain;

/**
 * Article cache contract; T is the article model, and results come back wrapped in e_2.
 */
public interface ArticleRepository<T> {
    e_2<List<T>> fetchArticles(RequestChain<e_2<List<T>>> requestChain);

    e_2<List<T>> loadArticles(Queryable request);

    void storeRequest(Queryable request);

    /**
     * Reports whether anything was written; a null or empty pipeline result yields false.
     */
    boolean storeResponse(Pipeline<List<T>> pipeline);

    void saveArticle(T object);
}

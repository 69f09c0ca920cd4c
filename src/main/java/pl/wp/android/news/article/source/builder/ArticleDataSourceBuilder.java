/*
 * Factory that creates ArticleDataSource instances sharing one advert factory and one article
 * store. withContext stores the context and returns the builder for chaining, and create then
 * hands that context to the advert factory before building the source.
 */
package pl.wp.android.news.article.source.builder;

import android.content.Context;

import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.article.source.ArticleDataSource;
import pl.wp.android.news.data.model.Article;

public class ArticleDataSourceBuilder implements GridContracts.GridRepository.GridRepositoryFactory {

    private Context context;
    private AdvertObservableFactory api;
    private pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore;

    public ArticleDataSourceBuilder(AdvertObservableFactory api, pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore) {
        this.articleStore = articleStore;
        this.api = api;
    }

    @Override
    public GridContracts.GridRepository.GridRepositoryFactory withContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public GridContracts.GridRepository create() {
        // Calling create before withContext passes a null context. Every create call reconfigures
        // the same advert factory instance.
        api.setContext(context);
        return new ArticleDataSource(api, articleStore);
    }
}

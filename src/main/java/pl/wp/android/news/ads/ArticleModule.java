/*
 * Builds the article feature's parts and links them. A repository factory comes from the advert
 * helper and the cache, and a GridPresenter comes from the share helper and the tracker. A
 * presenter factory combines both with the tracker. Each method constructs a new object on every
 * call.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.article.source.builder.ArticleDataSourceBuilder;
import pl.wp.android.news.article.builder.PresenterBuilderImpl;
import pl.wp.android.news.article.router.ArticleRouterImpl;
import pl.wp.android.news.core.ShareHelper;
import pl.wp.android.news.data.article.cache.ArticleRepository;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.push.AnalyticsTracker;

public class ArticleModule {

    /**
     * Takes the repository factory and GridPresenter made by the two methods below; it does not
     * create them itself.
     */
    public GridContracts.PlayerContracts.PlayerFactory createPresenter(GridContracts.GridRepository.GridRepositoryFactory builder, GridContracts.GridPresenter gridPresenter, AnalyticsTracker analyticsWebservice) {
        return new PresenterBuilderImpl(builder, gridPresenter, analyticsWebservice);
    }

    public GridContracts.GridRepository.GridRepositoryFactory createRepository(AdvertObservableFactory helper, ArticleRepository<Article> cache) {
        return new ArticleDataSourceBuilder(helper, cache);
    }

    public GridContracts.GridPresenter createView(ShareHelper service, AnalyticsTracker analyticsWebservice) {
        return new ArticleRouterImpl(service, analyticsWebservice);
    }

}

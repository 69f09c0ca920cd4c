/*
 * Assembles the article graph by chaining providers. The advert helper and cache feed the
 * repository factory, and the share helper and tracker feed the view. Those three feed the
 * presenter factory returned by getArticlePresenter. The builder fills any missing module with a
 * default before the constructor wires everything in initialize. Only the share helper and the
 * tracker are memoized; every other object is recreated on each request.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.data.article.cache.ArticleRepository;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.core.ShareHelper;

public final class DaggerArticleComponent implements ArticleComponent {
    private javax.inject.Provider<AdvertObservableFactory> helperProvider;
    private javax.inject.Provider<ArticleRepository<Article>> cacheProvider;
    private javax.inject.Provider<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider;
    private javax.inject.Provider<ShareHelper> serviceProvider;
    private javax.inject.Provider<AnalyticsTracker> configProvider;
    private javax.inject.Provider<GridContracts.GridPresenter> viewProvider;
    private javax.inject.Provider<GridContracts.PlayerContracts.PlayerFactory> articlePresenterProvider;

    private DaggerArticleComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is created after the providers passed into it, otherwise a null
     * would be captured and fail at the first get().
     */
    private void initialize(final Builder builder) {
        this.helperProvider = HelperFactory.create(builder.appModule);
        this.cacheProvider = CacheFactory.create(builder.cacheModule);
        this.repositoryProvider =
                ArticleRepositoryFactory.create(builder.articleModule, helperProvider, cacheProvider);
        // SingleCheck keeps the first ShareHelper it creates, though concurrent first calls may
        // each create one; DoubleCheck locks so the tracker lookup runs exactly once.
        this.serviceProvider = dagger.internal.SingleCheck.provider(ServiceFactory.create(builder.appModule));
        this.configProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.create(builder.appModule));
        this.viewProvider = ArticleViewFactory.create(builder.articleModule, serviceProvider, configProvider);
        this.articlePresenterProvider =
                ArticlePresenterFactory.create(
                        builder.articleModule, repositoryProvider, viewProvider, configProvider);
    }

    @Override
    public GridContracts.PlayerContracts.PlayerFactory getArticlePresenter() {
        return articlePresenterProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private CacheModule cacheModule;
        private ArticleModule articleModule;

        private Builder() {
        }

        /**
         * Any module left null gets a default instance, so the component always receives three
         * non-null modules.
         */
        public ArticleComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            if (articleModule == null) {
                this.articleModule = new ArticleModule();
            }
            return new DaggerArticleComponent(this);
        }
    }
}

package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.data.article.cache.ArticleRepository;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.core.ShareHelper;

public final class DaggerArticleComponent implements ArticleComponent {
    private d.a.a_2<AdvertObservableFactory> helperProvider;
    private d.a.a_2<ArticleRepository<Article>> cacheProvider;
    private d.a.a_2<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider;
    private d.a.a_2<ShareHelper> serviceProvider;
    private d.a.a_2<AnalyticsTracker> configProvider;
    private d.a.a_2<GridContracts.GridPresenter> viewProvider;
    private d.a.a_2<GridContracts.PlayerContracts.PlayerFactory> articlePresenterProvider;

    private DaggerArticleComponent(Builder builder) {
        // Assertions run only when enabled in the VM.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each provider is passed to the ones built after it, so moving a line above
     * its dependencies would hand them null.
     */
    private void initialize(final Builder builder) {
        this.helperProvider = HelperFactory.create(builder.appModule);
        this.cacheProvider = CacheFactory.create(builder.cacheModule);
        this.repositoryProvider =
                ArticleRepositoryFactory.create(builder.articleModule, helperProvider, cacheProvider);
        this.serviceProvider = c.a.d_2.a(ServiceFactory.create(builder.appModule));
        this.configProvider = c.a.a_2.a(ConfigFactory.create(builder.appModule));
        this.viewProvider = ArticleViewFactory.create(builder.articleModule, serviceProvider, configProvider);
        this.articlePresenterProvider =
                ArticlePresenterFactory.create(
                        builder.articleModule, repositoryProvider, viewProvider, configProvider);
    }

    @Override
    public GridContracts.PlayerContracts.PlayerFactory getArticlePresenter() {
        // Goes through ArticlePresenterFactory.get, which calls createPresenter anew. Each call
        // therefore yields a new presenter with a new repository, helper and cache.
        return articlePresenterProvider.a();
    }

    public static final class Builder {
        private AppModule appModule;
        private CacheModule cacheModule;
        private ArticleModule articleModule;

        private Builder() {
        }

        /**
         * Any module left null gets its no-argument instance, so build() works without any module
         * set.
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

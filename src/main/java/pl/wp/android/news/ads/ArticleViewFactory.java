/*
 * Produces the GridPresenter by taking a ShareHelper and the tracker from providers and calling
 * ArticleModule.createView, which yields a new ArticleRouterImpl on each get().
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.core.ShareHelper;
import pl.wp.android.news.push.AnalyticsTracker;

public final class ArticleViewFactory implements dagger.internal.Factory {
    private final ArticleModule articleModule;

    private final javax.inject.Provider<ShareHelper> serviceProvider;

    private final javax.inject.Provider<AnalyticsTracker> configProvider;

    public ArticleViewFactory(ArticleModule articleModule, javax.inject.Provider<ShareHelper> serviceProvider, javax.inject.Provider<AnalyticsTracker> configProvider) {
        // The assertions guard against null dependencies only when enabled; without them a null
        // provider shows up as a NullPointerException at get().
        assert articleModule != null;
        this.articleModule = articleModule;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public Object a() {
        return get();
    }

    public GridContracts.GridPresenter get() {
        // Fetches the ShareHelper, then the tracker, on each call; the same instances come back
        // only if those providers memoize, as DaggerArticleComponent arranges.
        return dagger.internal.Preconditions.checkNotNull(
                articleModule.createView(serviceProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<GridContracts.GridPresenter> create(ArticleModule articleModule, javax.inject.Provider<ShareHelper> serviceProvider, javax.inject.Provider<AnalyticsTracker> configProvider) {
        return new ArticleViewFactory(articleModule, serviceProvider, configProvider);
    }
}

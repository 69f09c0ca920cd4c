package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.core.ShareHelper;
import pl.wp.android.news.push.AnalyticsTracker;

/**
 * Builds the GridPresenter from the module, with share helper and tracker taken from providers.
 */
public final class ArticleViewFactory implements c.a.b_2 {
    private final ArticleModule articleModule;

    private final d.a.a_2<ShareHelper> serviceProvider;

    private final d.a.a_2<AnalyticsTracker> configProvider;

    public ArticleViewFactory(ArticleModule articleModule, d.a.a_2<ShareHelper> serviceProvider, d.a.a_2<AnalyticsTracker> configProvider) {
        // Assertions run only when enabled in the VM. Otherwise a null here fails on the first
        // get().
        assert articleModule != null;
        this.articleModule = articleModule;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Calls both providers and the module anew on every call.
     */
    public GridContracts.GridPresenter get() {
        return c.a.c_2.a(
                articleModule.createView(serviceProvider.a(), configProvider.a()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c.a.b_2<GridContracts.GridPresenter> create(ArticleModule articleModule, d.a.a_2<ShareHelper> serviceProvider, d.a.a_2<AnalyticsTracker> configProvider) {
        return new ArticleViewFactory(articleModule, serviceProvider, configProvider);
    }
}

/*
 * Produces a GridRepositoryFactory by fetching an advert helper and an article cache from their
 * providers and passing them to ArticleModule.createRepository on each get(). Nothing is memoized
 * here, so every call yields a new ArticleDataSourceBuilder.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;

public final class ArticleRepositoryFactory implements dagger.internal.Factory {
  private final ArticleModule articleModule;

  private final javax.inject.Provider<pl.wp.android.news.advert.AdvertObservableFactory> helperProvider;

  private final javax.inject.Provider<pl.wp.android.news.data.article.cache.ArticleRepository<pl.wp.android.news.data.model.Article>> cacheProvider;

  public ArticleRepositoryFactory(
      ArticleModule articleModule,
      javax.inject.Provider<pl.wp.android.news.advert.AdvertObservableFactory> helperProvider,
      javax.inject.Provider<pl.wp.android.news.data.article.cache.ArticleRepository<pl.wp.android.news.data.model.Article>> cacheProvider) {
    // The null checks are assertions, active only when assertions are enabled.
    assert articleModule != null;
    this.articleModule = articleModule;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  public Object a() {
    return get();
  }

  public GridContracts.GridRepository.GridRepositoryFactory get() {
    // Both providers are called in argument order, helper first; a null result from the module
    // becomes a NullPointerException carrying the message below.
    return dagger.internal.Preconditions.checkNotNull(
        articleModule.createRepository(helperProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component wiring; it does the same as calling the constructor.
   */
  public static dagger.internal.Factory<GridContracts.GridRepository.GridRepositoryFactory> create(
      ArticleModule articleModule,
      javax.inject.Provider<pl.wp.android.news.advert.AdvertObservableFactory> helperProvider,
      javax.inject.Provider<pl.wp.android.news.data.article.cache.ArticleRepository<pl.wp.android.news.data.model.Article>> cacheProvider) {
    return new ArticleRepositoryFactory(
        articleModule, helperProvider, cacheProvider);
  }
}

/*
 * Produces a PlayerFactory on demand by pulling a repository factory, a GridPresenter and the
 * tracker from their providers and passing them to ArticleModule.createPresenter. The providers
 * are fixed at construction. Each get() asks every provider again, so whether those parts are
 * shared depends on how the providers were wrapped.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.push.AnalyticsTracker;

public final class ArticlePresenterFactory implements dagger.internal.Factory {
  private final ArticleModule articleModule;

  private final javax.inject.Provider<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider;

  private final javax.inject.Provider<GridContracts.GridPresenter> viewProvider;

  private final javax.inject.Provider<AnalyticsTracker> configProvider;

  public ArticlePresenterFactory(
      ArticleModule articleModule,
      javax.inject.Provider<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider,
      javax.inject.Provider<GridContracts.GridPresenter> viewProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null slips through and
    // fails later at get().
    assert articleModule != null;
    this.articleModule = articleModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  /**
   * Untyped alias that just delegates to get().
   */
  public Object a() {
    return get();
  }

  public GridContracts.PlayerContracts.PlayerFactory get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(
        articleModule.createPresenter(
            repositoryProvider.get(), viewProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GridContracts.PlayerContracts.PlayerFactory> create(
      ArticleModule articleModule,
      javax.inject.Provider<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider,
      javax.inject.Provider<GridContracts.GridPresenter> viewProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider) {
    return new ArticlePresenterFactory(
        articleModule, repositoryProvider, viewProvider, configProvider);
  }
}

package pl.wp.android.news.ads;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.push.AnalyticsTracker;

/**
 * Builds the presenter from the module, pulling repository, view and tracker from their providers
 * on each get.
 */
public final class ArticlePresenterFactory implements c.a.b_2 {
  private final ArticleModule articleModule;

  private final d.a.a_2<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider;

  private final d.a.a_2<GridContracts.GridPresenter> viewProvider;

  private final d.a.a_2<AnalyticsTracker> configProvider;

  public ArticlePresenterFactory(
      ArticleModule articleModule,
      d.a.a_2<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider,
      d.a.a_2<GridContracts.GridPresenter> viewProvider,
      d.a.a_2<AnalyticsTracker> configProvider) {
    // Assertions run only when enabled in the VM. Otherwise a null here is stored and fails on the
    // first get().
    assert articleModule != null;
    this.articleModule = articleModule;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  /**
   * Calls all three providers and the module anew on every call, so nothing is kept between calls.
   */
  public GridContracts.PlayerContracts.PlayerFactory get() {
    return c.a.c_2.a(
        articleModule.createPresenter(
            repositoryProvider.a(), viewProvider.a(), configProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<GridContracts.PlayerContracts.PlayerFactory> create(
      ArticleModule articleModule,
      d.a.a_2<GridContracts.GridRepository.GridRepositoryFactory> repositoryProvider,
      d.a.a_2<GridContracts.GridPresenter> viewProvider,
      d.a.a_2<AnalyticsTracker> configProvider) {
    return new ArticlePresenterFactory(
        articleModule, repositoryProvider, viewProvider, configProvider);
  }
}

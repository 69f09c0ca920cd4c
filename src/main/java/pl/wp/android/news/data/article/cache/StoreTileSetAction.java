/*
 * Binds a repository and a query into an Action1. When it is called with an emitter, the
 * repository loads with that query and notifies the emitter.
 */
package pl.wp.android.news.data.article.cache;

import pl.wp.android.news.data.query.ResultQuery;

import rx.functions.Action1;

final class StoreTileSetAction implements Action1 {

  private final ArticleRepositoryImpl source;
  private final ResultQuery fetcher;

  private StoreTileSetAction(ArticleRepositoryImpl r, ResultQuery fetcher) {
    this.source = r;
    this.fetcher = fetcher;
  }

  public static Action1 create(ArticleRepositoryImpl r, ResultQuery fetcher) {
    return new StoreTileSetAction(r, fetcher);
  }

  @Override
  public void call(Object resultsSubscriber) {
    // The argument must be an rx.Emitter, or this cast throws ClassCastException.
    source.loadAndNotify(fetcher, (rx.Emitter) resultsSubscriber);
  }

}

/*
 * Adapts ArticleRepository.fallbackOnError to the Func1 that fetchTileSet passes to onErrorReturn.
 * Any error becomes an empty list, and errors other than 304 are logged.
 */
package pl.wp.android.news.data.remote;

import rx.functions.Func1;

final class TileSetErrorFallback implements Func1 {

  private final ArticleRepository repository;

  private TileSetErrorFallback(ArticleRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(ArticleRepository repository) {
    return new TileSetErrorFallback(repository);
  }

  @Override
  public Object call(Object error) {
    return repository.fallbackOnError((Throwable)error);
  }

}

/*
 * Adapts ArticleRepository.fallbackOnError to the Func1 that fetchRelated passes to onErrorReturn.
 * Any error becomes an empty list, and errors other than 304 are logged.
 */
package pl.wp.android.news.data.remote;

import rx.functions.Func1;

final class RelatedErrorFallback implements Func1 {

  private final ArticleRepository repository;

  private RelatedErrorFallback(ArticleRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(ArticleRepository repository) {
    return new RelatedErrorFallback(repository);
  }

  @Override
  public Object call(Object error) {
    return repository.fallbackOnError((Throwable)error);
  }

}

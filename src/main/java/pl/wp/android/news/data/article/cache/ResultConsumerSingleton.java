/*
 * Keeps one shared, stateless Action1 that passes every emitted item, uncast and unchanged, to the
 * static ArticleRepositoryImpl.handleResult.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;

final class ResultConsumerSingleton implements Action1 {

  private static final ResultConsumerSingleton INSTANCE = new ResultConsumerSingleton();

  private ResultConsumerSingleton() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object s) {
    ArticleRepositoryImpl.handleResult(s);
  }

}

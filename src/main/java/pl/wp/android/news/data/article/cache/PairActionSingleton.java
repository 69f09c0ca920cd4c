/*
 * Keeps one shared, stateless Action1 that casts each emitted item to android.util.Pair and hands
 * it to the static ArticleRepositoryImpl.handleArticlePair.
 */
package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import rx.functions.Action1;

final class PairActionSingleton implements Action1 {

  private static final PairActionSingleton INSTANCE = new PairActionSingleton();

  private PairActionSingleton() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object articlePair) {
    ArticleRepositoryImpl.handleArticlePair((Pair) articlePair);
  }

}

/*
 * Wraps CacheModule.provideCache as a provider, so each get() yields a new ArticleRepositoryImpl;
 * callers share a cache only if this is wrapped in a memoizing provider.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.data.article.cache.ArticleRepository;
import pl.wp.android.news.data.model.Article;

public final class CacheFactory implements dagger.internal.Factory {
  private final CacheModule cacheModule;

  public CacheFactory(CacheModule cacheModule) {
    assert cacheModule != null;
    this.cacheModule = cacheModule;
  }

  public Object a() {
    return get();
  }

  public ArticleRepository<Article> get() {
    // A null from the module is turned into a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        cacheModule.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ArticleRepository<Article>> create(CacheModule cacheModule) {
    return new CacheFactory(cacheModule);
  }
}

/*
 * Supplies the article cache; every call creates a new, separate ArticleRepositoryImpl, so no
 * state carries over between instances.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.data.article.cache.ArticleRepository;
import pl.wp.android.news.data.article.cache.ArticleRepositoryImpl;
import pl.wp.android.news.data.model.Article;

public class CacheModule {

    public ArticleRepository<Article> provideCache() {
        return new ArticleRepositoryImpl();
    }

}

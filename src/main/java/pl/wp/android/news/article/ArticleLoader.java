/*
 * Starts fetches on a cache repository and subscribes only to log errors, discarding the results.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.pipeline.request.ArticlePageRequest;
import pl.wp.android.news.data.pipeline.request.TileSetRequest;

public class ArticleLoader {

  public static void loadArticles(pl.wp.android.news.data.article.cache.ArticleRepository<Article> repository, Category category, int skip, int take) {

    // The tile set is also requested for offsets below 20. For example, skip 0 fetches the tile
    // set and the first page, while skip 40 fetches only the page.
    if (skip < 20 ) {
      repository.fetchArticles(new TileSetRequest(category))
          .subscribe(
              ArticleListSuccessAction.getInstance(),
              LogErrorAction.getInstance()
          );
    }

    repository.fetchArticles(new ArticlePageRequest(category.getId(), skip, take))
        .subscribe(
            ArticleListCompleteAction.getInstance(),
            LogErrorHandlerAction.getInstance()
        );
  }
}

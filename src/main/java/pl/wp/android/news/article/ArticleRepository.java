/*
 * Merges a category's cached articles with the articles of its first tile set and delivers the
 * result on the Android main thread. Tile set articles go first, and the list can be truncated to
 * a limit. loadArticles zips the article stream with loadTileSets, and CombineArticlesFunc calls
 * back into combineArticles for each pair. postRefresh sends RefreshCategoryRunnable through the
 * TaskRunner, which calls doRefresh to store a paged query in the article store. searchArticles
 * loads by article id, subscribing on the I/O scheduler and observing on the main thread.
 */
package pl.wp.android.news.article;

import java.util.Collections;
import java.util.List;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.TileSet;
import pl.wp.android.news.data.query.ArticleIdQuery;
import pl.wp.android.news.data.query.CategoryArticlesPagedQuery;
import pl.wp.android.news.data.query.CategoryArticlesQuery;
import pl.wp.android.news.data.query.CategoryTileSetQuery;
import pl.wp.android.news.tasks.TaskRunner;

public class ArticleRepository {

  private final pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore;
  private final pl.wp.android.news.data.article.cache.ArticleRepository<TileSet> tileSetStore;
  /**
   * Runner whose runInBackground executes refresh work for postRefresh.
   */
  private TaskRunner uiPoster;

  public ArticleRepository(final TaskRunner uiPoster,
                           final pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore,
                           final pl.wp.android.news.data.article.cache.ArticleRepository<TileSet> tileSetStore) {
    this.uiPoster = uiPoster;
    this.articleStore = articleStore;
    this.tileSetStore = tileSetStore;
  }

  // Puts the tile set articles first; a limit of zero or less keeps the whole list.
  private List<Article> mergeArticles(List<Article> articles, List<Article> tileSet, int limit) {
    // Removing before inserting keeps each tile set article once, which relies on Article
    // equality; the incoming list is mutated. For articles [A,B,C], tile set [C,D] and limit 3,
    // removal gives [A,B], insertion gives [C,D,A,B], and the result is [C,D,A].
    articles.removeAll(tileSet);
    articles.addAll(0, tileSet); // combine list
    List<Article> results;
    if (limit > 0) {
      // subList is a view backed by articles. Math.min keeps the end index in bounds when the
      // merged list is shorter than the limit.
      results = articles.subList(0, Math.min(limit, articles.size()));
    } else {
      results = articles;
    }
    return results;
  }

  private void getArticles(Category category) {
    CategoryArticlesPagedQuery query = new CategoryArticlesPagedQuery(category);
    articleStore.storeRequest(query);
  }

  private rx.Observable<List<Article>> loadTileSets(Category category) {
    // Emits the first tile set's articles. If the result is null, empty, or its first tile set has
    // no articles, it emits an empty list instead of completing with nothing, so the zip in
    // loadArticles still gets a value.
    return tileSetStore
        .loadArticles(new CategoryTileSetQuery(category.getId()))
        .filter(NotNullListFunc.getInstance())
        .filter(NotEmptyListFunc.getInstance())
        .map(FirstTileSetFunc.getInstance())
        .filter(TileSetHasArticlesFunc.getInstance())
        .map(TileSetArticlesFunc.getInstance())
        .defaultIfEmpty(Collections.<Article>emptyList());
  }

  public rx.Observable<List<Article>> searchArticles(String articleId) {
    ArticleIdQuery articleIdQuery = new ArticleIdQuery(articleId);
    return articleStore
            .loadArticles(articleIdQuery)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  public rx.Observable<List<Article>> loadArticles(final Category category, final int limit) {
    // zip pairs emissions by position, so a merged list appears only after both sources have
    // emitted. The tile set list becomes the second list argument.
    return rx.Observable
        .zip(
            articleStore.loadArticles(new CategoryArticlesQuery(category)),
            loadTileSets(category),
            CombineArticlesFunc.create(ArticleRepository.this, limit))
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }
  /**
   * Package-private so CombineArticlesFunc can reach the private merge.
   */
  List<Article> combineArticles(int limit, List<Article> allArticles, List<Article> tileSet) {
    return mergeArticles(allArticles, tileSet, limit);
  }

  public rx.Observable<List<Article>> loadAllArticles(final Category category) {
    // A limit of -1 makes mergeArticles keep the whole list.
    return loadArticles(category, -1);
  }

  protected pl.wp.android.news.data.article.cache.ArticleRepository<Article> getArticleStore() {
    return articleStore;
  }

  public void postRefresh(final Category category) {
    // doRefresh will run through the runner's runInBackground rather than directly here.
    uiPoster.runInBackground(RefreshCategoryRunnable.create(this, category));
  }

  void doRefresh(Category category) {
    getArticles(category);
  }

  protected TaskRunner getUiPoster() {
    return uiPoster;
  }
}

/*
 * Groups the interfaces that link article screens to data: a view for articles, errors, progress
 * and swipe state, a refresh callback, and a repository returning RxJava observables.
 */
package pl.wp.android.news.article;

import java.util.List;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

public class ArticleContracts {

  public interface ArticleView {
    void showArticles(final List<Article> articles, int hashCode);

    void hideError();

    void disableSwipe();

    void showProgress();

    void showError();

    void enableSwipe();
  }

  public interface ArticleRefreshListener {
    void onRefresh();
  }

  public interface ArticleRepository {
    rx.Observable<Article> getArticle(String categoryId, String articleId);

    rx.Observable<List<Article>> getArticles(Category category);
  }

}

/*
 * Article loader that fetches a single article by requestedId, passing the inherited article id as
 * the repository's second, search argument. The result is wrapped in a list so the base class can
 * display it.
 */
package pl.wp.android.news.article.interactor;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.article.ArticleContracts;
import pl.wp.android.news.data.model.Article;

public class IdArticleLoader extends ArticleLoader {

    String requestedId;

    public IdArticleLoader(String articleId, String requestedId,
                           ArticleContracts.ArticleRefreshListener callback, ArticleContracts.ArticleRepository source) {
        super(articleId, callback, source);
        this.requestedId = requestedId;
    }

    @Override
    protected Observable<List<Article>> createObservable() {
        return getSource().getArticle(requestedId, getArticleId()).toList();
    }

}

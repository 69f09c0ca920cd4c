/*
 * Fetches a single article through the app settings' URL-based fetch and, for each emitted list,
 * stamps the first article with the requested id before the shared validation in ObservableRequest
 * sees it.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.model.Article;

public class ArticleByIdRequest extends ObservableRequest {
    private String articleId;

    public ArticleByIdRequest(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public Observable<List<Article>> source() {
        return observe();
    }

    public Observable<List<Article>> observe() {
        return ApplicationWPNewsy.getAppSettings().fetchArticleByUrl(articleId);
    }

    @Override
    protected Observable<List<Article>> transform(Observable<List<Article>> source) {
        // run calls transform before apply, so this side effect sits upstream of the store
        // consumer and runs first on each emission.
        return source.doOnNext(ArticleListConsumer.of(this));
    }

    // Gives the loaded article the requested id.
    void saveArticles(List<Article> articles) {
        // An empty list is left alone; a null list would throw here, and inside doOnNext that
        // surfaces as an error on the stream.
        if (!articles.isEmpty()) {
            Article loadedArticle = articles.get(0);
            loadedArticle.setId(articleId);
        }
    }
}

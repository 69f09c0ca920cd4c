/*
 * Fetches articles related to a given article and, for each emitted list, appends every related
 * article's id to that article's related-id collection before the shared validation runs. The
 * passed-in article is changed in place, so callers holding it see the ids after emission.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.model.Article;

public class RelatedArticlesRequest extends ObservableRequest {
    private Article article;

    public RelatedArticlesRequest(Article article) {
        this.article = article;
    }

    @Override
    public Observable<List<Article>> source() {
        return observe();
    }

    public Observable<List<Article>> observe() {
        return ApplicationWPNewsy.getAppSettings().fetchRelated(article.getId());
    }

    @Override
    protected Observable<List<Article>> transform(Observable<List<Article>> source) {
        return source.doOnNext(RelatedArticlesConsumer.of(this));
    }

    void onLoaded(List<Article> list) {
        // Requires a non-null list; an empty one leaves the article untouched.
        if (!list.isEmpty()) {
            addRelatedIds(list);
        }
    }

    private void addRelatedIds(List<Article> relatedArticles) {
        for (Article relatedArticle : relatedArticles) {
            article.getRelatedArticlesIds().add(relatedArticle.getId());
        }
    }
}

/*
 * Rx callback that passes each emitted list of related articles to its RelatedArticlesRequest,
 * which records their ids on the source article; instances come only from of.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.functions.Action1;
import pl.wp.android.news.data.model.Article;

final class RelatedArticlesConsumer implements Action1<List<Article>> {
    private final RelatedArticlesRequest owner;

    private RelatedArticlesConsumer(RelatedArticlesRequest owner) {
        this.owner = owner;
    }

    public static Action1<List<Article>> of(RelatedArticlesRequest owner) {
        return new RelatedArticlesConsumer(owner);
    }

    @Override
    public void call(List<Article> articles) {
        owner.onLoaded(articles);
    }
}

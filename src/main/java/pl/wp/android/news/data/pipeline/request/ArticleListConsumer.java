/*
 * Rx callback that hands each emitted article list back to its ArticleByIdRequest so the loaded
 * article's id can be set; instances come only from of.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.functions.Action1;
import pl.wp.android.news.data.model.Article;

final class ArticleListConsumer implements Action1<List<Article>> {
    private final ArticleByIdRequest owner;

    private ArticleListConsumer(ArticleByIdRequest owner) {
        this.owner = owner;
    }

    public static Action1<List<Article>> of(ArticleByIdRequest owner) {
        return new ArticleListConsumer(owner);
    }

    @Override
    public void call(List<Article> articles) {
        owner.saveArticles(articles);
    }
}

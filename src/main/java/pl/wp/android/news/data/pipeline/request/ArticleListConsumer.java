package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import j.c.b_2;
import pl.wp.android.news.data.model.Article;

/**
 * Adapter that passes every received list back to its owning request.
 */
final class ArticleListConsumer implements b_2<List<Article>> {
    private final ArticleByIdRequest owner;

    private ArticleListConsumer(ArticleByIdRequest owner) {
        this.owner = owner;
    }

    public static b_2<List<Article>> of(ArticleByIdRequest owner) {
        return new ArticleListConsumer(owner);
    }

    @Override
    public void call(List<Article> articles) {
        // The owner stamps the requested id onto the loaded article.
        owner.saveArticles(articles);
    }
}

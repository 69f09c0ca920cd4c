package pl.wp.android.news.data.article.cache;

import j.c.f_2;
import pl.wp.android.news.data.model.Article;

/**
 * True for articles with no related ids; a null id set would throw NullPointerException here.
 */
final class ArticleRelatedIdsEmptyCheck implements f_2 {

    private static final ArticleRelatedIdsEmptyCheck INSTANCE = new ArticleRelatedIdsEmptyCheck();

    private ArticleRelatedIdsEmptyCheck() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object article) {
        return Boolean.valueOf(((Article) article).getRelatedArticlesIds().isEmpty());
    }
}

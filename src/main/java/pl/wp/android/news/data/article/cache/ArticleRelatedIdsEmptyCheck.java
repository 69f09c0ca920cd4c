/*
 * Filter predicate that returns true for articles whose related-id set is empty;
 * saveArticlesInRealm uses it so that only such articles are matched against stored RealmFeed
 * rows.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Func1;
import pl.wp.android.news.data.model.Article;

final class ArticleRelatedIdsEmptyCheck implements Func1 {

    private static final ArticleRelatedIdsEmptyCheck INSTANCE = new ArticleRelatedIdsEmptyCheck();

    private ArticleRelatedIdsEmptyCheck() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object article) {
        return Boolean.valueOf(((Article) article).getRelatedArticlesIds().isEmpty());
    }
}

/*
 * Article loader whose list is every article of one category, fetched through the repository's
 * getArticles. The inherited article id only selects which of them the view opens first, with the
 * first article used when it is absent.
 */
package pl.wp.android.news.article.interactor;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.article.ArticleContracts;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

public class CategoryArticleLoader extends ArticleLoader {

    private Category category;

    public CategoryArticleLoader(String articleId, Category category,
                                 ArticleContracts.ArticleRefreshListener callback, ArticleContracts.ArticleRepository source) {
        super(articleId, callback, source);
        this.category = category;
    }

    @Override
    protected Observable<List<Article>> createObservable() {
        return getSource().getArticles(category);
    }

}

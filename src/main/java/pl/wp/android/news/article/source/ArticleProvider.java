/*
 * Article repository for the pager, built on the shared ArticleRepository base and its stores.
 * getArticle looks an article up by id and falls back to a search, while getArticles delegates to
 * the base loadAllArticles.
 */
package pl.wp.android.news.article.source;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import pl.wp.android.news.article.ArticleContracts;
import pl.wp.android.news.article.ArticleRepository;
import pl.wp.android.news.tasks.TaskRunner;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.TileSet;
import pl.wp.android.news.data.pipeline.request.ArticleByIdRequest;

public class ArticleProvider extends ArticleRepository
        implements ArticleContracts.ArticleRepository {

    public ArticleProvider(TaskRunner taskRunner, pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore,
                           pl.wp.android.news.data.article.cache.ArticleRepository<TileSet> tileSetStore)
    {
        super(taskRunner, articleStore, tileSetStore);
    }

    @Override
    public Observable<Article> getArticle(String id, final String searchUrl) {
        // The first article of the id fetch wins. If every emitted list is empty, the search by
        // searchUrl is used instead, and first() fails the stream with NoSuchElementException when
        // neither yields an article. Work runs on the io scheduler and results arrive on the main
        // thread.
        Observable<List<Article>> observable = getArticleStore().fetchArticles(new ArticleByIdRequest(id));

        return observable.filter(articles -> !articles.isEmpty())
                .switchIfEmpty(searchArticles(searchUrl))
                .flatMap(in -> Observable.from(in))
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Article>> getArticles(final Category category) {
        return loadAllArticles(category);
    }
}

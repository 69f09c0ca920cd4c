/*
 * Supplies the grid content of an article page: related articles come from the article store,
 * while grid items and interstitial tiles come from the advert factory, keyed by the category's
 * getRekidArticle value. The constructor configures the advert factory with
 * AdvertTypeSets.advertTypesByPlaceC and ArticleCell.advertViewConfig before it is used.
 */
package pl.wp.android.news.article.source;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.cell.ArticleCell;
import pl.wp.android.news.core.AdvertTypeSets;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.pipeline.request.RelatedArticlesRequest;
import pl.wp.android.news.data.query.ArticleIdsQuery;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;

public class ArticleDataSource implements GridContracts.GridRepository {

    private AdvertObservableFactory api;
    private pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore;

    public ArticleDataSource(AdvertObservableFactory api, pl.wp.android.news.data.article.cache.ArticleRepository<Article> articleStore) {
        this.api = api;
        api.setConfig(AdvertTypeSets.advertTypesByPlaceC, ArticleCell.advertViewConfig);
        this.articleStore = articleStore;
    }

    private Observable<List<Article>> loadRelatedArticles(Article article) {
        // Copied into a new list before the query is built, so the query does not share the
        // article's own list.
        List<String> relatedArticlesIds = new ArrayList<>(article.getRelatedArticlesIds());

        if (relatedArticlesIds.isEmpty()) {
            // With no related ids the stream completes without emitting, so no list reaches the
            // subscriber.
            return Observable.empty();
        } else {
            return articleStore.loadArticles(new ArticleIdsQuery(relatedArticlesIds));
        }
    }

    @Override
    public Observable<List<Article>> getRelatedArticles(Article article) {
        // The fetch request is tried first, and null or empty lists are dropped. If nothing
        // passes, switchIfEmpty falls back to loading by the article's stored related ids. The
        // fallback Observable is built here on every call, though it is only subscribed when
        // needed.
        return articleStore.fetchArticles(new RelatedArticlesRequest(article))
                .filter(articles -> articles != null && !articles.isEmpty())
                .switchIfEmpty(loadRelatedArticles(article));
    }

    @Override
    public Observable<List<NamedView>> getGridItems(Category category) {
        return api.getAdvertsObservable(category.getRekidArticle());
    }

    @Override
    public Observable<InterstitialAdvert> getTileSets(Category category) {
        return api.getAdvertItemsObservable(category.getRekidArticle());
    }
}

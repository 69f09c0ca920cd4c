/*
 * Persists Article models in Realm and reads them back through RxJava. Writes go through
 * saveArticles, which opens a default Realm and runs SaveArticlesCallback; that callback calls
 * saveArticlesIn and then saveArticlesInRealm inside the transaction. Reads go from loadArticles
 * to StoreRequestAction, storeRequestWith, loadArticleList, StoreRequestCallback and then
 * fetchWithRealm, which emits one converted list into the subscriber's Emitter. The
 * package-private methods are called back by those helper classes, so their signatures must stay
 * in step with them.
 */
package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmList;
import rx.functions.Action1;
import rx.Emitter;
import rx.Observable;
import rx.schedulers.Schedulers;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.converter.ArticleConverter;
import pl.wp.android.news.data.converter.Converter;
import pl.wp.android.news.data.query.Queryable;
import pl.wp.android.news.data.query.ResultQuery;
import pl.wp.android.news.data.realm.RealmListConverter;
import pl.wp.android.news.data.realm.RealmString;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.pipeline.Pipeline;
import pl.wp.android.news.data.pipeline.request.RequestChain;

/**
 * Each public save and load gets its own instance from Realm.getDefaultInstance() and closes it
 * right after one executeTransaction(...)
 * call, so no instance is held between method calls.
 */
public class ArticleRepositoryImpl implements ArticleRepository {

    /**
     * Turns RealmFeed rows into Article models in fetchWithRealm; saving converts in the other
     * direction through RealmListConverter.
     */
    private final Converter<Article, RealmFeed> cache = new ArticleConverter();

    /**
     * Needs an open write transaction on realm, which saveArticles provides. Articles with no
     * related ids are paired with their stored RealmFeed, and pairs whose stored feed has extra
     * tags then go to PairActionSingleton.
     */
    private void saveArticlesInRealm(Realm realm, Collection<Article> articles) {
        Observable.from(articles)
                .filter(ArticleRelatedIdsEmptyCheck.getInstance())
                .map(ArticlePairQuery.of(realm))
                .filter(PairHasSecondCheck.getInstance())
                .filter(PairHasRelatedCheck.getInstance())
                .forEach(PairActionSingleton.getInstance());
        // Conversion runs after the chain above, so any related ids added there are written; every
        // article in the collection is written, not only those that passed the filters.
        RealmList realmArticles = new RealmList<>();
        realmArticles.addAll(RealmListConverter.toRealmArticles(articles));
        realm.insertOrUpdate(realmArticles);
    }

    // Adds the related ids already stored in Realm to the article.
    static void handleArticlePair(Pair pair) {
        // The set is updated in place: an empty set plus stored tags "x" and "x" gives {"x"},
        // because a Set drops duplicates.
        Set<String> relatedArticlesIds = ((Article) pair.first).getRelatedArticlesIds();
        for (RealmString tag : (RealmList<RealmString>) ((RealmFeed) pair.second).getExtraTags()) {
            relatedArticlesIds.add(tag.getText());
        }
        ((Article) pair.first).setRelatedArticlesIds(relatedArticlesIds);
    }

    // Does nothing with the emitted value.
    static void handleResult(Object result) {
    }

    private void loadArticlesInto(ResultQuery<RealmFeed> request, Emitter<Object> subscriber) {
        // LoadArticlesCallback deletes the rows matched by request and emits the deletion result,
        // all within this transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(LoadArticlesCallback.of(request, subscriber));
        realm.close();
    }

    private void loadArticleList(ResultQuery<RealmFeed> request, Emitter<List<Article>> subscriber) {
        Realm realm = Realm.getDefaultInstance();
        // StoreRequestCallback calls fetchWithRealm with this instance, so the list is built and
        // emitted before close runs.
        realm.executeTransaction(StoreRequestCallback.of(this, request, subscriber));
        realm.close();
    }

    @Override
    public Observable fetchArticles(RequestChain requestChain) {
        // SaveListAction is attached to the chain's Observable through doOnNext; that action skips null and
        // empty lists.
        return ((Observable) requestChain.run()).doOnNext(SaveListAction.of(this));
    }

    @Override
    public void saveArticle(Object article) {
        storeArticle((Article) article);
    }

    public void saveArticles(Collection<Article> articles) {
        Realm realm = Realm.getDefaultInstance();
        // If the callback throws, Realm cancels the transaction and rethrows; the finally block
        // still closes the instance.
        try {
            realm.executeTransaction(SaveArticlesCallback.of(this, articles));
        } finally {
            realm.close();
        }
    }

    /**
     * Entry point for SaveArticlesCallback, which supplies the instance it receives in execute.
     */
    void saveArticlesIn(Collection articles, Realm realm) {
        saveArticlesInRealm(realm, articles);
    }

    void saveNonEmpty(List articles) {
        // Null or empty input returns before any Realm is opened.
        if (articles != null && !articles.isEmpty()) {
            saveArticles(articles);
        }
    }

    @Override
    public void storeRequest(Queryable request) {
        // Runs StoreTileSetAction on the io scheduler and returns at once; values go to
        // ResultConsumerSingleton and errors to ErrorLoggerSingleton, so the caller gets no
        // result.
        Observable.create(StoreTileSetAction.create(this, (ResultQuery) request), Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io()).subscribe(ResultConsumerSingleton.getInstance(), ErrorLoggerSingleton.getInstance());
    }

    void storeRequestWith(Queryable request, Emitter subscriber) {
        loadArticleList((ResultQuery) request, subscriber);
    }

    void loadAndNotify(ResultQuery request, Emitter subscriber) {
        loadArticlesInto(request, subscriber);
    }

    void fetchWithRealm(ResultQuery request, Emitter subscriber, Realm realm) {
        // Query rows go into an Observable, each RealmFeed becomes an Article through cache, then toList() is
        // applied before subscribing.
        Observable observable = request.query(realm).flatMap(RealmResultsToObservableAlt.getInstance());
        // toList emits one list after the rows complete; a query with no rows gives an empty list.
        Observable observable1 = observable.map(ArticlePairMapper.of(cache)).toList();
        Action1 action = ListSubscriberAction2.of(subscriber);
        Action1 action1 = ErrorSubscriberAction2.of(subscriber);
        // The three actions forward next, error and completion to the same Emitter, so the
        // caller's subscriber sees either one list followed by completion, or an error.
        observable1.subscribe(action, action1, CompletedSubscriberAction2.of(subscriber));
    }

    @Override
    public boolean storeResponse(Pipeline pipeline) {
        // Runs the pipeline on the calling thread; true means a non-empty list was saved, and
        // false means the list was null or empty and nothing was written.
        List<Article> articles = (List<Article>) pipeline.run();
        if (articles != null && !articles.isEmpty()) {
            saveArticles(articles);
            return true;
        }
        return false;
    }

    public void storeArticle(Article article) {
        cacheArticle(article);
    }

    public void cacheArticle(Article article) {
        // Wraps one article in a single-element list so that it takes the same path, including the
        // related-id merge.
        saveArticles(Collections.singletonList(article));
    }

    @Override
    public Observable<List<Article>> loadArticles(Queryable request) {
        // StoreRequestAction loads the request's articles into whichever Emitter it is handed.
        return Observable.create(StoreRequestAction.of(this, request), Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io());
    }
}

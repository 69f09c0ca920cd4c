package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.realm.ab;
import io.realm.x;
import j.c.b_2;
import j.c_2;
import j.e_2;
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
 * Each public save and load gets its own instance from x.l() and closes it right after one a(...)
 * call, so no instance is held between method calls.
 */
public class ArticleRepositoryImpl implements ArticleRepository {

    /**
     * Used only on the read path in fetchWithRealm, turning each stored RealmFeed back into an
     * Article.
     */
    private final Converter<Article, RealmFeed> cache = new ArticleConverter();

    private void saveArticlesInRealm(x realm, Collection<Article> articles) {
        // The chain pairs articles with stored rows and tests them; PairHasSecondCheck must run
        // before PairHasRelatedCheck, which reads pair.second without a null test.
        e_2.a(articles)
                .c(ArticleRelatedIdsEmptyCheck.getInstance())
                .g(ArticlePairQuery.of(realm))
                .c(PairHasSecondCheck.getInstance())
                .c(PairHasRelatedCheck.getInstance())
                .d(PairActionSingleton.getInstance());
        // Every article in the input is converted and written here, independent of what the chain
        // above tested.
        ab realmArticles = new ab<>();
        realmArticles.addAll(RealmListConverter.toRealmArticles(articles));
        realm.a(realmArticles);
    }

    // Adds the related ids already stored in Realm to the article.
    static void copyRelatedArticleIds(Pair pair) {
        // Needs pair.second to be a non-null RealmFeed with non-null extra tags;
        // PairHasSecondCheck and PairHasRelatedCheck test exactly that.
        Set<String> relatedArticlesIds = ((Article) pair.first).getRelatedArticlesIds();
        for (RealmString tag : (ab<RealmString>) ((RealmFeed) pair.second).getExtraTags()) {
            // The ids are collected in a Set, so a tag value already present is kept once.
            relatedArticlesIds.add(tag.getValue());
        }
        ((Article) pair.first).setRelatedArticlesIds(relatedArticlesIds);
    }

    // Does nothing with the emitted value.
    static void ignoreResult(Object result) {
    }

    /**
     * The subscriber receives the Boolean that LoadArticlesCallback derives from the query, not
     * articles.
     */
    private void loadArticlesInto(ResultQuery<RealmFeed> request, c_2<Object> subscriber) {
        x realm = x.l();
        realm.a(LoadArticlesCallback.of(request, subscriber));
        realm.close();
    }

    /**
     * The subscriber receives Articles converted from the query's RealmFeed rows, through
     * StoreRequestCallback and fetchWithRealm.
     */
    private void loadArticleList(ResultQuery<RealmFeed> request, c_2<List<Article>> subscriber) {
        x realm = x.l();
        realm.a(StoreRequestCallback.of(this, request, subscriber));
        realm.close();
    }

    @Override
    public e_2 fetchArticles(RequestChain requestChain) {
        // SaveListAction is attached to the chain's e_2 through b; that action skips null and
        // empty lists.
        return ((e_2) requestChain.run()).b(SaveListAction.of(this));
    }

    @Override
    public void saveArticle(Object article) {
        // Goes through storeArticle and cacheArticle to a one-element saveArticles call, so it
        // opens and closes its own instance.
        storeArticle((Article) article);
    }

    /**
     * Writes all articles inside SaveArticlesCallback; an empty collection still opens and closes
     * an instance.
     */
    public void saveArticles(Collection<Article> articles) {
        x realm = x.l();
        realm.a(SaveArticlesCallback.of(this, articles));
        realm.close();
    }

    /**
     * Entry point for SaveArticlesCallback, which supplies the instance it receives in a.
     */
    void saveArticlesIn(Collection articles, x realm) {
        saveArticlesInRealm(realm, articles);
    }

    /**
     * Null and empty lists stop here, so saveArticles is not called for them.
     */
    void saveNonEmpty(List articles) {
        if (articles != null && !articles.isEmpty()) {
            saveArticles(articles);
        }
    }

    @Override
    public void storeRequest(Queryable request) {
        // Nothing is returned to the caller; results go to ResultConsumerSingleton and errors to
        // ErrorLoggerSingleton.
        e_2.a(StoreTileSetAction.create(this, (ResultQuery) request), c_2.a_2.NONE).b(j.h.a_2.c()).a(ResultConsumerSingleton.getInstance(), ErrorLoggerSingleton.getInstance());
    }

    /**
     * Despite the name, this path only queries and converts; it passes Articles to the subscriber
     * and writes nothing.
     */
    void storeRequestWith(Queryable request, c_2 subscriber) {
        loadArticleList((ResultQuery) request, subscriber);
    }

    /**
     * Delegates to loadArticlesInto, so the subscriber receives a Boolean, not articles.
     */
    void loadAndNotify(ResultQuery request, c_2 subscriber) {
        loadArticlesInto(request, subscriber);
    }

    void fetchWithRealm(ResultQuery request, c_2 subscriber, x realm) {
        // Query rows go into an e_2, each RealmFeed becomes an Article through cache, then k() is
        // applied before subscribing.
        e_2 observable = request.query(realm).e(RealmResultsToObservableAlt.getInstance());
        e_2 observable1 = observable.g(ArticlePairMapper.of(cache)).k();
        b_2 action = ListSubscriberAction2.of(subscriber);
        b_2 action1 = ErrorSubscriberAction2.of(subscriber);
        // List, error and completion are all routed to the same subscriber.
        observable1.a(action, action1, CompletedSubscriberAction2.of(subscriber));
    }

    @Override
    public boolean storeResponse(Pipeline pipeline) {
        // True only when a non-empty list was saved: two articles give true, while a null or empty
        // result gives false and writes nothing.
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
        saveArticles(Collections.singletonList(article));
    }

    @Override
    public e_2<List<Article>> loadArticles(Queryable request) {
        // StoreRequestAction loads the request's articles into whichever c_2 it is handed.
        return e_2.a(StoreRequestAction.of(this, request), c_2.a_2.NONE).b(j.h.a_2.c());
    }
}

package pl.wp.android.news.data.article.cache;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import pl.wp.android.news.data.realm.entity.RealmGroup;
import pl.wp.android.news.data.realm.entity.RealmGroupItem;
import pl.wp.android.news.data.converter.Converter;
import pl.wp.android.news.data.converter.TileSetConverter;
import pl.wp.android.news.data.query.Queryable;
import pl.wp.android.news.data.query.ResultQuery;
import pl.wp.android.news.data.model.TileSet;
import pl.wp.android.news.data.pipeline.Pipeline;
import pl.wp.android.news.data.pipeline.request.RequestChain;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TileSetRepository implements ArticleRepository {

  private Converter<TileSet, RealmGroup> fetcher = new TileSetConverter();

  static void ignoreDeleteResult(Boolean result) {
  }

  /**
   * The boolean delete result is discarded; failures only reach DeleteErrorAction.
   */
  static void deleteQueryResults(ResultQuery query, Realm realm) {
    query.query(realm)
      .g(DeleteResultsMapper.getInstance())
      .a(DeleteResultAction.getInstance(), DeleteErrorAction.getInstance());
  }

  @Override
  public Observable fetchArticles(RequestChain requestChain) {
    return null;
  }

  private void fetchInTransaction(ResultQuery<RealmGroup> aQuery, j.c_2<List<TileSet>> articlesSubscriber) {
    // Each getDefaultInstance must be matched by close, so the instance opened here is closed
    // after the callback is handed to it.
    Realm realm = Realm.getDefaultInstance();
    realm.a(TransactionCallbackWithSubscriber.of(this, aQuery, articlesSubscriber));
    realm.close();
  }

  private void deleteByCategoryId(Realm realm, long categoryId) {
    realm.a(RealmGroupItem.class).a("categoryId", Long.valueOf(categoryId)).d().b();
  }

  /**
   * entityList must be non-empty and its first element a RealmGroup; only that element's category
   * is cleared, so all entries are assumed to share it.
   */
  void deleteForFirstCategory(Realm realm, List entityList) {
    long categoryId = ((RealmGroup)entityList.get(0)).getCategoryId();
    deleteByCategoryId(realm, categoryId);
  }

  void fetchWithCallback(Queryable query, j.c_2 articlesSubscriber) {
    // query must be a ResultQuery; any other Queryable fails the cast.
    fetchInTransaction((ResultQuery)query, articlesSubscriber);
  }

  void fetchAndMap(ResultQuery<RealmGroup> q, j.c_2<List<TileSet>> s, Realm realm) {
    q.query(realm)
        .e(RealmResultsToObservable.getInstance())
        .g(ArticleQueryMapper.of(fetcher))
        .k()
    .a(ListSubscriberAction.of(s), ErrorSubscriberAction.of(s), CompletedSubscriberAction.of(s));
  }

  @Override
  public void saveArticle(Object tileSet) {
    save((TileSet)tileSet);
  }

  @Override
  public void storeRequest(Queryable query) {
    final ResultQuery resultQuery  = (ResultQuery) query;
    Realm r = Realm.getDefaultInstance();
    r.a(ArticlesSavedCallback.of(resultQuery));
    r.close();
  }

  @Override
  public boolean storeResponse(Pipeline pipeline) {
    return true;
  }

  @Override
  public Observable<List<TileSet>> loadArticles(Queryable query) {
    return Observable.a(FetchOnSubscribeAction.of(this, query), j.c_2.a_2.NONE)
    .b(Schedulers.c());
  }

  /**
   * save and store both funnel into storeAll, so single and bulk tile sets take one transaction
   * path.
   */
  public void save(TileSet tileSet) {
    store(tileSet);
  }

  public void store(TileSet tileSet) {
    storeAll(Collections.singletonList(tileSet));
  }

  public void storeAll(Collection<TileSet> tileSets) {
    Realm realm = Realm.getDefaultInstance();
    realm.a(TileSetSaveTransaction.create(this, tileSets));
    realm.close();
  }

  /**
   * Every tile set goes through TileSetMapper before insertion; write errors go to
   * SaveErrorAction.
   */
  void saveEach(Collection collection, Realm realm) {
    Observable.a(collection)
      .g(TileSetMapper.of(this))
      .k()
      .b(ArticleListSaveAction.of(this, realm))
    .a(RealmInsertAction.of(realm), SaveErrorAction.getInstance());
  }

  RealmGroup getEntity(TileSet tileSet) {
    return fetcher.toDb(tileSet);
  }

}

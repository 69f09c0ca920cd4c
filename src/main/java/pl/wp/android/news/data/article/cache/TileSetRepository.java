/*
 * Stores TileSet models as RealmGroup records and reads them back, using the converter field in
 * both directions. Saving goes save, store, storeAll: storeAll opens a Realm, and its
 * TileSetSaveTransaction calls saveEach with the open write Realm. Loading starts in loadArticles,
 * which defers the work to subscription on the io scheduler through SubscriberAction.
 * fetchWithCallback runs a transaction callback that is given this repository, the query and the
 * emitter. fetchAndMap turns a query's RealmResults into one converted list for an emitter.
 */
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

import rx.Emitter;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TileSetRepository implements ArticleRepository {

  /**
   * The one converter instance: getEntity uses it through toRealm, and fetchAndMap hands it to
   * ArticleQueryMapper.
   */
  private Converter<TileSet, RealmGroup> fetcher = new TileSetConverter();

  static void onSaveResult(Boolean result) {
  }

  /**
   * The boolean delete result is discarded; failures only reach ErrorLogAction.
   */
  static void executeQuery(ResultQuery query, Realm realm) {
    query.query(realm)
      .map(GetRealmResultList.getInstance())
      .subscribe(SaveFlagAction.getInstance(), ErrorLogAction.getInstance());
  }

  @Override
  public Observable fetchArticles(RequestChain requestChain) {
    return null;
  }

  private void fetchInTransaction(ResultQuery<RealmGroup> aQuery, Emitter<List<TileSet>> articlesSubscriber) {
    // executeTransaction runs the callback on this thread before it returns, so close() comes only
    // after the callback has finished with this Realm.
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransaction(TransactionCallbackWithSubscriber.of(this, aQuery, articlesSubscriber));
    realm.close();
  }

  private void deleteByCategoryId(Realm realm, long categoryId) {
    // deleteAllFromRealm needs an open write transaction. Every RealmGroupItem whose createdAt
    // equals the given value is removed.
    realm.where(RealmGroupItem.class).equalTo("createdAt", Long.valueOf(categoryId)).findAll().deleteAllFromRealm();
  }

  void deleteForFirstCategory(Realm realm, List entityList) {
    // The id comes from the first element's getUpdatedAt. An empty list throws
    // IndexOutOfBoundsException, and a first element that is not a RealmGroup throws
    // ClassCastException.
    long categoryId = ((RealmGroup)entityList.get(0)).getUpdatedAt();
    deleteByCategoryId(realm, categoryId);
  }

  void fetchWithCallback(Queryable query, Emitter articlesSubscriber) {
    // The query must be a ResultQuery, and the unchecked cast lets fetchInTransaction treat its
    // results as RealmGroup.
    fetchInTransaction((ResultQuery)query, articlesSubscriber);
  }

  void fetchAndMap(ResultQuery<RealmGroup> q, Emitter<List<TileSet>> s, Realm realm) {
    // flatMap splits the single RealmResults emission into records, and each record is converted.
    // toList then gathers them, so the three actions built around s get one list, or an error, and
    // then completion.
    q.query(realm)
        .flatMap(RealmResultsToObservable.getInstance())
        .map(ArticleQueryMapper.of(fetcher))
        .toList()
    .subscribe(ListSubscriberAction.of(s), ErrorSubscriberAction.of(s), CompletedSubscriberAction.of(s));
  }

  @Override
  public void saveArticle(Object tileSet) {
    save((TileSet)tileSet);
  }

  @Override
  public void storeRequest(Queryable query) {
    final ResultQuery resultQuery  = (ResultQuery) query;
    // A new Realm is opened for this call, ArticlesSavedCallback runs with the query in a
    // synchronous write transaction, and the Realm is then closed.
    Realm r = Realm.getDefaultInstance();
    r.executeTransaction(ArticlesSavedCallback.of(resultQuery));
    r.close();
  }

  @Override
  public boolean storeResponse(Pipeline pipeline) {
    return true;
  }

  @Override
  public Observable<List<TileSet>> loadArticles(Queryable query) {
    // Nothing is queried until subscription. With BackpressureMode.NONE, a slow consumer does not
    // hold back emissions.
    return Observable.create(SubscriberAction.of(this, query), Emitter.BackpressureMode.NONE)
    .subscribeOn(Schedulers.io());
  }

  public void save(TileSet tileSet) {
    store(tileSet);
  }

  public void store(TileSet tileSet) {
    // One tile set is wrapped in a one-element list, so single saves and bulk saves share the
    // storeAll path.
    storeAll(Collections.singletonList(tileSet));
  }

  public void storeAll(Collection<TileSet> tileSets) {
    // The whole collection is written in one transaction, whose Realm is opened and closed here.
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransaction(TileSetSaveTransaction.create(this, tileSets));
    realm.close();
  }

  /**
   * Every tile set goes through TileSetMapper before insertion; write errors go to
   * ArticleErrorLogAction.
   */
  void saveEach(Collection collection, Realm realm) {
    // doOnNext sees the mapped list before RealmInsertAction gets it. Both use the Realm of the
    // write transaction that storeAll started.
    Observable.from(collection)
      .map(TileSetMapper.of(this))
      .toList()
      .doOnNext(ArticleListSaveAction.of(this, realm))
    .subscribe(RealmInsertAction.of(realm), ArticleErrorLogAction.getInstance());
  }

  RealmGroup getEntity(TileSet tileSet) {
    return fetcher.toRealm(tileSet);
  }

}

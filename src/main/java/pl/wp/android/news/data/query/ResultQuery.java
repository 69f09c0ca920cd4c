/*
 * A query that runs on a given Realm and emits the matching records of one model type.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmModel;

import rx.Observable;

public interface ResultQuery<ResultType extends RealmModel>
  extends Queryable {

  Observable<RealmResults<ResultType>> query(Realm realm);

}

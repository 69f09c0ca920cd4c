/*
 * The Func1 that CategoryArticlesPagedQuery.query uses to send its sorted results through
 * loadNextPage. It holds the Realm the first query ran on.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.functions.Func1;

final class PaginationMapper implements Func1 {

  private final CategoryArticlesPagedQuery source;
  private final Realm realm;

  private PaginationMapper(CategoryArticlesPagedQuery source, Realm r) {
    this.source = source;
    this.realm = r;
  }

  public static Func1 create(CategoryArticlesPagedQuery source, Realm r) {
    return new PaginationMapper(source, r);
  }

  @Override
  public Object call(Object o) {
    // The input must be RealmResults, and loadNextPage runs its second query on that same Realm.
    return source.loadNextPage(this.realm, (RealmResults) o);
  }

}

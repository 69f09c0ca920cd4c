/*
 * Loads a category's older RealmFeed records. query() selects the category's records without the
 * live-video id, sorted by expiry, newest first. PaginationMapper then passes that result to
 * loadNextPage, which queries again for records older than a cut-off.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

import rx.Observable;

public class CategoryArticlesPagedQuery implements ResultQuery<RealmFeed> {

  private Category category;

  public CategoryArticlesPagedQuery(Category category) {
    this.category = category;
  }

  RealmResults loadNextPage(Realm realm, RealmResults unLmt) {
    RealmResults returnArts = unLmt;
    if (!unLmt.isEmpty()) {
      // The cut-off index is capped at 500. With 1200 results the expiry at index 500 is used, and
      // with 3 results index 2, the last one.
      int idxMin = Math.min(unLmt.size() - 1, 500);
      long lastTimeStamp = ((RealmFeed) unLmt.get(idxMin)).getExpiry();
      // lessThan is strict, so the cut-off record is left out, and this second query is unsorted.
      // An empty input is returned as it is.
      returnArts = realm.where(RealmFeed.class)
          .equalTo("timestamp", Long.valueOf(category.getId()))
          .lessThan("expiry", lastTimeStamp)
          .notEqualTo("name", Article.VIDEO_LIVE_ARTICLE_ID)
          .findAll();
    }

    return returnArts;
  }

  @Override
  public Observable<RealmResults<RealmFeed>> query(Realm realm) {
    return Observable.just(
      realm.where(RealmFeed.class)
          .equalTo("timestamp", Long.valueOf(category.getId()))
          .notEqualTo("name", Article.VIDEO_LIVE_ARTICLE_ID)
          .findAllSorted("expiry", Sort.DESCENDING)
    ).map(PaginationMapper.create(this, realm));
  }

}

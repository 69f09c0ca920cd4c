package pl.wp.android.news.data.article.cache;

import io.realm.RealmResults;
import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every caller; the argument must be a RealmResults.
 */
final class GetRealmResultList implements Func1 {

    private static final GetRealmResultList INSTANCE = new GetRealmResultList();

    private GetRealmResultList() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults) results).deleteAllFromRealm();
    }
}

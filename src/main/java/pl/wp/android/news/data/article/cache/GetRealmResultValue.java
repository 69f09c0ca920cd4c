/*
 * Deletes every row in the given RealmResults and returns deleteAllFromRealm's boolean; Realm
 * allows this only inside an open write transaction, which LoadArticlesCallback provides.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.RealmResults;
import rx.functions.Func1;

final class GetRealmResultValue implements Func1 {

    private static final GetRealmResultValue INSTANCE = new GetRealmResultValue();

    private GetRealmResultValue() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults) results).deleteAllFromRealm();
    }
}

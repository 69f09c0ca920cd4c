/*
 * Realm transaction body that runs the stored query, deletes the matched rows and reports the
 * outcome to the stored Emitter; ArticleRepositoryImpl.loadArticlesInto runs it inside
 * executeTransaction.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.Realm;
import rx.functions.Action1;
import rx.Emitter;
import rx.Observable;
import pl.wp.android.news.data.query.ResultQuery;

final class LoadArticlesCallback implements Realm.Transaction {

    private final ResultQuery request;

    private final Emitter subscriber;

    private LoadArticlesCallback(ResultQuery request, Emitter subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    public static Realm.Transaction of(ResultQuery request, Emitter subscriber) {
        return new LoadArticlesCallback(request, subscriber);
    }

    @Override
    public void execute(Realm realm) {
        // The deletion has to happen here, inside the transaction, because Realm rejects
        // deleteAllFromRealm outside one; each emitted Boolean then goes to onNext, and an error
        // or completion ends the emitter.
        Observable observable = request.query(realm).map(GetRealmResultValue.getInstance());
        Action1 action = BooleanSubscriberAction.of(subscriber);
        Action1 action1 = ErrorSubscriberAltAction.of(subscriber);
        observable.subscribe(action, action1, CompletedSubscriberAltAction.of(subscriber));
    }
}

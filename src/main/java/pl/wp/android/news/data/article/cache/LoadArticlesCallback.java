package pl.wp.android.news.data.article.cache;

import io.realm.x;
import j.c.b_2;
import j.c_2;
import j.e_2;
import pl.wp.android.news.data.query.ResultQuery;

/**
 * Queries with the instance passed to a and reduces each result through GetRealmResultValue.
 */
final class LoadArticlesCallback implements x.a_2 {

    private final ResultQuery request;

    private final c_2 subscriber;

    private LoadArticlesCallback(ResultQuery request, c_2 subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    public static x.a_2 of(ResultQuery request, c_2 subscriber) {
        return new LoadArticlesCallback(request, subscriber);
    }

    @Override
    public void a(x realm) {
        // The value from b must be a Boolean, or BooleanSubscriberAction throws
        // ClassCastException.
        e_2 observable = request.query(realm).g(GetRealmResultValue.getInstance());
        b_2 action = BooleanSubscriberAction.of(subscriber);
        b_2 action1 = ErrorSubscriberAltAction.of(subscriber);
        observable.a(action, action1, CompletedSubscriberAltAction.of(subscriber));
    }
}

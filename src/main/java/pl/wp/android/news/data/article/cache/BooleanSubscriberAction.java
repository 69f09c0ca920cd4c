/*
 * Forwards each Boolean it receives to the wrapped Emitter's onNext; LoadArticlesCallback uses it
 * to deliver the result of deleting the query's rows to the subscriber.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;

final class BooleanSubscriberAction implements Action1 {

    private final Emitter subscriber;

    private BooleanSubscriberAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new BooleanSubscriberAction(subscriber);
    }

    @Override
    public void call(Object generalCallback) {
        subscriber.onNext((Boolean) generalCallback);
    }
}

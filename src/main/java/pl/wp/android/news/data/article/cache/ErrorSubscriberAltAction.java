/*
 * Error handler used by LoadArticlesCallback: a failure from the query or from the delete step is
 * passed to the captured Emitter's onError.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;

final class ErrorSubscriberAltAction implements Action1 {

    private final Emitter subscriber;

    private ErrorSubscriberAltAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new ErrorSubscriberAltAction(subscriber);
    }

    @Override
    public void call(Object throwable) {
        subscriber.onError((Throwable) throwable);
    }
}

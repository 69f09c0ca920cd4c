/*
 * Error handler that forwards a Throwable to the captured Emitter's onError, so a failure in an
 * inner subscription ends the outer emitter's sequence.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;

final class ErrorSubscriberAction implements Action1 {

    private final Emitter subscriber;

    private ErrorSubscriberAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new ErrorSubscriberAction(subscriber);
    }

    @Override
    public void call(Object throwable) {
        subscriber.onError((Throwable) throwable);
    }
}

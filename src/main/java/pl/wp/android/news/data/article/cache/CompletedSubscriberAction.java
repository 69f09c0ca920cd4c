/*
 * Action0 that calls onCompleted on the Emitter captured by of(...), so that a subscribe(...) call
 * ends the outer emitter when the inner sequence completes.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action0;
import rx.Emitter;

final class CompletedSubscriberAction implements Action0 {

    private final Emitter subscriber;

    private CompletedSubscriberAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 of(Emitter subscriber) {
        return new CompletedSubscriberAction(subscriber);
    }

    @Override
    public void call() {
        subscriber.onCompleted();
    }
}

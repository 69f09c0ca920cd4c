/*
 * Completion handler that calls onCompleted on the captured Emitter; LoadArticlesCallback passes
 * it so the outer Emitter completes once the delete result has been emitted.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action0;
import rx.Emitter;

final class CompletedSubscriberAltAction implements Action0 {

    private final Emitter subscriber;

    private CompletedSubscriberAltAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 of(Emitter subscriber) {
        return new CompletedSubscriberAltAction(subscriber);
    }

    @Override
    public void call() {
        subscriber.onCompleted();
    }
}

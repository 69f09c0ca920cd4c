/*
 * Completion handler that calls onCompleted on the captured Emitter;
 * ArticleRepositoryImpl.fetchWithRealm passes it so the outer Emitter completes after the article
 * list is delivered.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action0;
import rx.Emitter;

final class CompletedSubscriberAction2 implements Action0 {

    private final Emitter subscriber;

    private CompletedSubscriberAction2(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 of(Emitter subscriber) {
        return new CompletedSubscriberAction2(subscriber);
    }

    @Override
    public void call() {
        subscriber.onCompleted();
    }
}

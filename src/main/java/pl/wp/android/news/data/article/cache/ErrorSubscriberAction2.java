/*
 * Error handler used by ArticleRepositoryImpl.fetchWithRealm: a failure while querying or
 * converting rows reaches the captured Emitter through onError instead of a list.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;

final class ErrorSubscriberAction2 implements Action1 {

    private final Emitter subscriber;

    private ErrorSubscriberAction2(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new ErrorSubscriberAction2(subscriber);
    }

    @Override
    public void call(Object throwable) {
        subscriber.onError((Throwable) throwable);
    }
}

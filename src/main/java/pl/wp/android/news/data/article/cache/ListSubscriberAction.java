/*
 * Forwards each emitted list to the captured Emitter's onNext, passing an inner Observable's list
 * result on to the outer emitter; values that are not lists fail the cast.
 */
package pl.wp.android.news.data.article.cache;

import java.util.List;

import rx.functions.Action1;
import rx.Emitter;

final class ListSubscriberAction implements Action1 {

    private final Emitter subscriber;

    private ListSubscriberAction(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new ListSubscriberAction(subscriber);
    }

    @Override
    public void call(Object articles) {
        subscriber.onNext((List) articles);
    }
}

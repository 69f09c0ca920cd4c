package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import j.c_2;

/**
 * Passes each emitted Throwable on to the captured subscriber's a overload that takes a Throwable.
 */
final class ErrorSubscriberAction implements b_2 {

    private final c_2 subscriber;

    private ErrorSubscriberAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static b_2 of(c_2 subscriber) {
        return new ErrorSubscriberAction(subscriber);
    }

    @Override
    public void call(Object throwable) {
        subscriber.a((Throwable) throwable);
    }
}

package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import j.c_2;

/**
 * Passes each emitted value to the subscriber as a Boolean; any other type throws
 * ClassCastException.
 */
final class BooleanSubscriberAction implements b_2 {

    private final c_2 subscriber;

    private BooleanSubscriberAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static b_2 of(c_2 subscriber) {
        return new BooleanSubscriberAction(subscriber);
    }

    @Override
    public void call(Object generalCallback) {
        subscriber.a((Boolean) generalCallback);
    }
}

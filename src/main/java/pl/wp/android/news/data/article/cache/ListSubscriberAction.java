package pl.wp.android.news.data.article.cache;

import java.util.List;

import j.c.b_2;
import j.c_2;

/**
 * Hands each emitted List to the captured subscriber's a; a non-List argument throws
 * ClassCastException.
 */
final class ListSubscriberAction implements b_2 {

    private final c_2 subscriber;

    private ListSubscriberAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static b_2 of(c_2 subscriber) {
        return new ListSubscriberAction(subscriber);
    }

    @Override
    public void call(Object articles) {
        subscriber.a((List) articles);
    }
}

package pl.wp.android.news.data.article.cache;

import j.c.a_2;
import j.c_2;

/**
 * Signals completion by calling v_ on the captured subscriber; it carries no value.
 */
final class CompletedSubscriberAction implements a_2 {

    private final c_2 subscriber;

    private CompletedSubscriberAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static a_2 of(c_2 subscriber) {
        return new CompletedSubscriberAction(subscriber);
    }

    @Override
    public void a() {
        subscriber.v_();
    }
}

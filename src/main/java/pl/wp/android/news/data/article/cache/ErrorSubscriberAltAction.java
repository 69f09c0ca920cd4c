package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import j.c_2;

/**
 * Same body as ErrorSubscriberAction; LoadArticlesCallback uses it for errors.
 */
final class ErrorSubscriberAltAction implements b_2 {

    private final c_2 subscriber;

    private ErrorSubscriberAltAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static b_2 of(c_2 subscriber) {
        return new ErrorSubscriberAltAction(subscriber);
    }

    @Override
    public void call(Object throwable) {
        subscriber.a((Throwable) throwable);
    }
}

package pl.wp.android.news.data.article.cache;

import java.util.List;

import j.c.b_2;
import j.c_2;

/**
 * Same body as ListSubscriberAction; fetchWithRealm uses it for the converted list.
 */
final class ListSubscriberAction2 implements b_2 {

    private final c_2 subscriber;

    private ListSubscriberAction2(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static b_2 of(c_2 subscriber) {
        return new ListSubscriberAction2(subscriber);
    }

    @Override
    public void call(Object articles) {
        subscriber.a((List) articles);
    }
}

package pl.wp.android.news.data.article.cache;

import j.c.a_2;
import j.c_2;

/**
 * Same body as CompletedSubscriberAction; fetchWithRealm uses it for completion.
 */
final class CompletedSubscriberAction2 implements a_2 {

    private final c_2 subscriber;

    private CompletedSubscriberAction2(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static a_2 of(c_2 subscriber) {
        return new CompletedSubscriberAction2(subscriber);
    }

    @Override
    public void a() {
        subscriber.v_();
    }
}

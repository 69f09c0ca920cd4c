package pl.wp.android.news.data.article.cache;

import j.c.a_2;
import j.c_2;

/**
 * Same body as CompletedSubscriberAction; LoadArticlesCallback uses it for completion.
 */
final class CompletedSubscriberAltAction implements a_2 {

    private final c_2 subscriber;

    private CompletedSubscriberAltAction(c_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static a_2 of(c_2 subscriber) {
        return new CompletedSubscriberAltAction(subscriber);
    }

    @Override
    public void a() {
        subscriber.v_();
    }
}

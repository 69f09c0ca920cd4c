/*
 * Next handler used by ArticleRepositoryImpl.fetchWithRealm: the single list produced by toList()
 * is passed on to the captured Emitter through onNext.
 */
package pl.wp.android.news.data.article.cache;

import java.util.List;

import rx.functions.Action1;
import rx.Emitter;

final class ListSubscriberAction2 implements Action1 {

    private final Emitter subscriber;

    private ListSubscriberAction2(Emitter subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 of(Emitter subscriber) {
        return new ListSubscriberAction2(subscriber);
    }

    @Override
    public void call(Object articles) {
        subscriber.onNext((List) articles);
    }
}

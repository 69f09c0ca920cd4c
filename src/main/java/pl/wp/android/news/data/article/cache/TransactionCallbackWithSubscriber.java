package pl.wp.android.news.data.article.cache;

import io.realm.x;
import j.c_2;
import pl.wp.android.news.data.query.ResultQuery;

/**
 * Binds repository, query and subscriber so fetchAndMap runs later; the realm is not stored, so
 * each call uses the one passed to a.
 */
final class TransactionCallbackWithSubscriber implements x.a_2 {

    private final TileSetRepository repository;

    private final ResultQuery request;

    private final c_2 subscriber;

    private TransactionCallbackWithSubscriber(TileSetRepository repository, ResultQuery request, c_2 subscriber) {
        this.repository = repository;
        this.request = request;
        this.subscriber = subscriber;
    }

    public static x.a_2 of(TileSetRepository repository, ResultQuery request, c_2 subscriber) {
        return new TransactionCallbackWithSubscriber(repository, request, subscriber);
    }

    @Override
    public void a(x realm) {
        repository.fetchAndMap(request, subscriber, realm);
    }
}

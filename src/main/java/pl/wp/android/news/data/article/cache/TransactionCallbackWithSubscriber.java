/*
 * Realm transaction body that keeps a TileSetRepository, a ResultQuery and an Emitter, and on
 * execute hands all three, together with the transaction's Realm, to fetchAndMap.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.Realm;
import rx.Emitter;
import pl.wp.android.news.data.query.ResultQuery;

final class TransactionCallbackWithSubscriber implements Realm.Transaction {

    private final TileSetRepository repository;

    private final ResultQuery request;

    private final Emitter subscriber;

    private TransactionCallbackWithSubscriber(TileSetRepository repository, ResultQuery request, Emitter subscriber) {
        this.repository = repository;
        this.request = request;
        this.subscriber = subscriber;
    }

    public static Realm.Transaction of(TileSetRepository repository, ResultQuery request, Emitter subscriber) {
        return new TransactionCallbackWithSubscriber(repository, request, subscriber);
    }

    @Override
    public void execute(Realm realm) {
        // Calling fetchAndMap from inside execute means its work runs while the transaction is
        // open on this Realm, the instance that was passed in.
        repository.fetchAndMap(request, subscriber, realm);
    }
}

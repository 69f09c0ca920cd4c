/*
 * Realm transaction body used by ArticleRepositoryImpl.loadArticleList; it holds the repository,
 * the query and the Emitter until Realm runs execute.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.Realm;
import rx.Emitter;
import pl.wp.android.news.data.query.ResultQuery;

final class StoreRequestCallback implements Realm.Transaction {

    private final ArticleRepositoryImpl repository;

    private final ResultQuery request;

    private final Emitter subscriber;

    private StoreRequestCallback(ArticleRepositoryImpl repository, ResultQuery request, Emitter subscriber) {
        this.repository = repository;
        this.request = request;
        this.subscriber = subscriber;
    }

    public static Realm.Transaction of(ArticleRepositoryImpl repository, ResultQuery request, Emitter subscriber) {
        return new StoreRequestCallback(repository, request, subscriber);
    }

    @Override
    public void execute(Realm realm) {
        // Passing the transaction's Realm lets fetchWithRealm query and convert the rows and emit
        // the list before loadArticleList closes that instance.
        repository.fetchWithRealm(request, subscriber, realm);
    }
}

package pl.wp.android.news.data.article.cache;

import io.realm.x;
import j.c_2;
import pl.wp.android.news.data.query.ResultQuery;

/**
 * Passes the captured query and subscriber, with the instance given to a, to fetchWithRealm.
 */
final class StoreRequestCallback implements x.a_2 {

    private final ArticleRepositoryImpl repository;

    private final ResultQuery request;

    private final c_2 subscriber;

    private StoreRequestCallback(ArticleRepositoryImpl repository, ResultQuery request, c_2 subscriber) {
        this.repository = repository;
        this.request = request;
        this.subscriber = subscriber;
    }

    public static x.a_2 of(ArticleRepositoryImpl repository, ResultQuery request, c_2 subscriber) {
        return new StoreRequestCallback(repository, request, subscriber);
    }

    @Override
    public void a(x realm) {
        repository.fetchWithRealm(request, subscriber, realm);
    }
}

package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import j.c_2;
import pl.wp.android.news.data.query.Queryable;

/**
 * The subscriber arrives as the call argument; the stored query runs through storeRequestWith only
 * then.
 */
final class StoreRequestAction implements b_2 {

    private final ArticleRepositoryImpl repository;

    private final Queryable entry;

    private StoreRequestAction(ArticleRepositoryImpl repository, Queryable entry) {
        this.repository = repository;
        this.entry = entry;
    }

    public static b_2 of(ArticleRepositoryImpl repository, Queryable entry) {
        return new StoreRequestAction(repository, entry);
    }

    @Override
    public void call(Object subscriber) {
        repository.storeRequestWith(entry, (c_2) subscriber);
    }
}

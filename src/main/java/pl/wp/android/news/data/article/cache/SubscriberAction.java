package pl.wp.android.news.data.article.cache;

import j.c.b_2;
import j.c_2;
import pl.wp.android.news.data.query.Queryable;

/**
 * The subscriber arrives as the call argument and must be a c_2; only then is fetchWithCallback
 * run for the stored entry.
 */
final class SubscriberAction implements b_2 {

    private final TileSetRepository repository;

    private final Queryable entry;

    private SubscriberAction(TileSetRepository repository, Queryable entry) {
        this.repository = repository;
        this.entry = entry;
    }

    public static b_2 of(TileSetRepository repository, Queryable entry) {
        return new SubscriberAction(repository, entry);
    }

    @Override
    public void call(Object subscriber) {
        repository.fetchWithCallback(entry, (c_2) subscriber);
    }
}

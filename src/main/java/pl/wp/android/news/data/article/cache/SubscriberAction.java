package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;
import pl.wp.android.news.data.query.Queryable;

/**
 * The subscriber arrives as the call argument and must be a Emitter; only then is fetchWithCallback
 * run for the stored entry.
 */
final class SubscriberAction implements Action1 {

    private final TileSetRepository repository;

    private final Queryable entry;

    private SubscriberAction(TileSetRepository repository, Queryable entry) {
        this.repository = repository;
        this.entry = entry;
    }

    public static Action1 of(TileSetRepository repository, Queryable entry) {
        return new SubscriberAction(repository, entry);
    }

    @Override
    public void call(Object subscriber) {
        repository.fetchWithCallback(entry, (Emitter) subscriber);
    }
}

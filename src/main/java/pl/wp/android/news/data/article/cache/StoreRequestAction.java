/*
 * Emitter-creation body for ArticleRepositoryImpl.loadArticles: when the Observable is subscribed,
 * Observable.create passes the Emitter here, and it is forwarded with the stored query to
 * storeRequestWith.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;
import rx.Emitter;
import pl.wp.android.news.data.query.Queryable;

final class StoreRequestAction implements Action1 {

    private final ArticleRepositoryImpl repository;

    private final Queryable entry;

    private StoreRequestAction(ArticleRepositoryImpl repository, Queryable entry) {
        this.repository = repository;
        this.entry = entry;
    }

    public static Action1 of(ArticleRepositoryImpl repository, Queryable entry) {
        return new StoreRequestAction(repository, entry);
    }

    @Override
    public void call(Object subscriber) {
        // Each subscription gets its own Emitter, so every subscriber triggers a separate query.
        repository.storeRequestWith(entry, (Emitter) subscriber);
    }
}

package pl.wp.android.news.data.article.cache;

import io.realm.x;
import pl.wp.android.news.data.query.ResultQuery;

/**
 * Runs TileSetRepository.executeQuery with the stored query and whichever realm is passed to a,
 * not a captured one.
 */
final class ArticlesSavedCallback implements x.a_2 {

    private final ResultQuery callback;

    private ArticlesSavedCallback(ResultQuery callback) {
        this.callback = callback;
    }

    public static x.a_2 of(ResultQuery callback) {
        return new ArticlesSavedCallback(callback);
    }

    @Override
    public void a(x realm) {
        TileSetRepository.executeQuery(callback, realm);
    }
}

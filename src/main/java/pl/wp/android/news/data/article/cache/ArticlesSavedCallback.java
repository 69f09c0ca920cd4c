/*
 * Realm transaction body that runs TileSetRepository.executeQuery with the stored ResultQuery and
 * the transaction's Realm, so the query executes while the transaction is open.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.Realm;
import pl.wp.android.news.data.query.ResultQuery;

final class ArticlesSavedCallback implements Realm.Transaction {

    private final ResultQuery callback;

    private ArticlesSavedCallback(ResultQuery callback) {
        this.callback = callback;
    }

    public static Realm.Transaction of(ResultQuery callback) {
        return new ArticlesSavedCallback(callback);
    }

    @Override
    public void execute(Realm realm) {
        TileSetRepository.executeQuery(callback, realm);
    }
}

/*
 * Binds a TileSetRepository and a Realm so that an Rx pipeline can hand each emitted list to
 * deleteForFirstCategory on that repository.
 */
package pl.wp.android.news.data.article.cache;

import java.util.List;

import io.realm.Realm;
import rx.functions.Action1;

final class ArticleListSaveAction implements Action1 {

    private final TileSetRepository repository;

    private final Realm realm;

    private ArticleListSaveAction(TileSetRepository repository, Realm realm) {
        this.repository = repository;
        this.realm = realm;
    }

    public static Action1 of(TileSetRepository repository, Realm realm) {
        return new ArticleListSaveAction(repository, realm);
    }

    @Override
    public void call(Object articles) {
        // The Realm passed here is the one captured at construction, not one opened per call.
        repository.deleteForFirstCategory(realm, (List) articles);
    }
}

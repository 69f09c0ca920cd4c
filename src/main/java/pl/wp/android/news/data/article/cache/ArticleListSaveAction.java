package pl.wp.android.news.data.article.cache;

import java.util.List;

import io.realm.x;
import j.c.b_2;

/**
 * Each emitted list goes to repository.deleteForFirstCategory, together with the realm captured
 * when this action was built.
 */
final class ArticleListSaveAction implements b_2 {

    private final TileSetRepository repository;

    private final x realm;

    private ArticleListSaveAction(TileSetRepository repository, x realm) {
        this.repository = repository;
        this.realm = realm;
    }

    public static b_2 of(TileSetRepository repository, x realm) {
        return new ArticleListSaveAction(repository, realm);
    }

    @Override
    public void call(Object articles) {
        repository.deleteForFirstCategory(realm, (List) articles);
    }
}

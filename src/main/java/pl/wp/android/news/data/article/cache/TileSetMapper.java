package pl.wp.android.news.data.article.cache;

import j.c.f_2;
import pl.wp.android.news.data.model.TileSet;

/**
 * Maps each emitted TileSet to the repository's entity; each instance is bound to one repository.
 */
final class TileSetMapper implements f_2 {

    private final TileSetRepository repository;

    private TileSetMapper(TileSetRepository repository) {
        this.repository = repository;
    }

    public static f_2 of(TileSetRepository repository) {
        return new TileSetMapper(repository);
    }

    @Override
    public Object call(Object tileSet) {
        return repository.getEntity((TileSet) tileSet);
    }
}

/*
 * Func1 that maps each TileSet to whatever TileSetRepository.getEntity returns for it; the
 * repository captured by of(...) is its only state.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Func1;
import pl.wp.android.news.data.model.TileSet;

final class TileSetMapper implements Func1 {

    private final TileSetRepository repository;

    private TileSetMapper(TileSetRepository repository) {
        this.repository = repository;
    }

    public static Func1 of(TileSetRepository repository) {
        return new TileSetMapper(repository);
    }

    @Override
    public Object call(Object tileSet) {
        return repository.getEntity((TileSet) tileSet);
    }
}

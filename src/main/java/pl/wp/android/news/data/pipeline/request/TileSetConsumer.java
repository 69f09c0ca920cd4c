/*
 * Rx callback that forwards each emitted article list to its TileSetRequest so the tiles get
 * saved; instances come only from of.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.functions.Action1;
import pl.wp.android.news.data.model.Article;

final class TileSetConsumer implements Action1<List<Article>> {
    private final TileSetRequest owner;

    private TileSetConsumer(TileSetRequest owner) {
        this.owner = owner;
    }

    public static Action1<List<Article>> of(TileSetRequest owner) {
        return new TileSetConsumer(owner);
    }

    @Override
    public void call(List<Article> articles) {
        owner.saveTiles(articles);
    }
}

/*
 * Fetches the tile set for a category and, as each article list arrives, saves it as a TileSet
 * keyed by the category id through a TileSetRepository. This happens before ObservableRequest
 * validates the same list.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.article.cache.TileSetRepository;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.TileSet;

public class TileSetRequest extends ObservableRequest {
    private Category category;

    public TileSetRequest(Category category) {
        this.category = category;
    }

    @Override
    public Observable<List<Article>> source() {
        return observe();
    }

    public Observable<List<Article>> observe() {
        return ApplicationWPNewsy.getAppSettings().fetchTileSet(category.getId(), 21);
    }

    @Override
    protected Observable<List<Article>> transform(Observable<List<Article>> source) {
        return source.doOnNext(TileSetConsumer.of(this));
    }

    void saveTiles(List<Article> articles) {
        // An empty emission saves nothing; each save creates a fresh repository instance.
        if (!articles.isEmpty()) {
            TileSetRepository cache = new TileSetRepository();
            cache.save(new TileSet(category.getId(), articles));
        }
    }
}

/*
 * Requests one page of articles for a category, passing the category id, offset and limit
 * unchanged to the app settings fetch. It keeps the pass-through transform, so the shared
 * validation is the only per-emission step.
 */
package pl.wp.android.news.data.pipeline.request;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.model.Article;

public class ArticlePageRequest extends ObservableRequest {
    private long categoryId;
    private int offset;
    private int limit;

    public ArticlePageRequest(long categoryId, int offset, int limit) {
        this.categoryId = categoryId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Observable<List<Article>> source() {
        return observe();
    }

    public Observable<List<Article>> observe() {
        return ApplicationWPNewsy.getAppSettings().fetchArticles(categoryId, offset, limit);
    }
}

/*
 * Loads the live TV article list in a synchronous pipeline, relabels its first article with the
 * live-video id, and records whether the last fetch succeeded. Call run before isLoaded; until
 * then loaded stays false.
 */
package pl.wp.android.news.data.pipeline.list;

import java.util.List;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.remote.ApiResponse;

public class LiveVideoPipeline extends ArticleListPipeline {
    /**
     * Reflects only the most recent fetchLive; a failed response sets it back to false.
     */
    private boolean loaded = false;

    @Override
    protected List<Article> load() {
        return fetchLive();
    }

    // An empty result becomes null; otherwise the first article is marked as the live video.
    @Override
    protected List<Article> transform(List<Article> list) {
        if (list == null || list.size() == 0) {
            list = null;
        } else {
            list.get(0).setId(Article.VIDEO_LIVE_ARTICLE_ID);
        }
        return list;
    }

    protected List<Article> fetchLive() {
        ApiResponse<List<Article>> response = ApplicationWPNewsy.getAppSettings().fetchTvArticles();
        // Set before the body is returned, so it is current once run finishes, even when the body
        // is null or empty.
        loaded = response.isSuccessful();
        return response.getBody();
    }

    public boolean isLoaded() {
        return loaded;
    }
}

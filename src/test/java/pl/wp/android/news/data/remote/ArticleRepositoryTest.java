package pl.wp.android.news.data.remote;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.AppTestCase;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.data.model.Article;
import rx.Observable;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's news API client against the backend stand-in: each call brings the server's articles
 * back as models, and a failed call gives the app's empty list.
 */
public class ArticleRepositoryTest extends AppTestCase {

    @Test
    public void serverArticlesComeBackAsModels() {
        ArticleRepository api = ApplicationWPNewsy.getAppSettings();

        List<Article> page = api.fetchArticles(0, 1, 2).toBlocking().first();
        assertEquals(asList("n2", "n3"), ids(page));
        assertEquals("Tak wyglądał wczorajszy protest w stolicy", page.get(0).getTitle());
        assertEquals(asList("s3", "s1", "s2"), ids(api.fetchTileSet(1, 21)));
        assertEquals(asList("n2", "n3", "l1"), ids(api.fetchRelated("n1")));
        assertEquals(asList("n2"), ids(api.fetchArticleByUrl(page.get(0).getUrl())));

        ApiResponse<List<Article>> tv = api.fetchTvArticles();
        assertTrue(tv.isSuccessful());
        assertEquals("NA ŻYWO: kanał informacyjny", tv.getBody().get(0).getTitle());
    }

    @Test
    public void unknownArticleUrlGivesEmptyList() {
        ArticleRepository api = ApplicationWPNewsy.getAppSettings();

        assertTrue(api.fetchArticleByUrl(server.baseUrl() + "/news.example/a/none.html").toBlocking().first().isEmpty());
    }

    private static List<String> ids(Observable<List<Article>> articles) {
        return ids(articles.toBlocking().first());
    }

    private static List<String> ids(List<Article> articles) {
        List<String> ids = new ArrayList<>();
        for (Article article : articles) {
            ids.add(article.getId());
        }
        return ids;
    }
}

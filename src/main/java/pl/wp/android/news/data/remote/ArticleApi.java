/*
 * A Retrofit interface for the article backend. getTvArticles returns a Call that the caller runs
 * synchronously. The other endpoints return RxJava Observables through the RxJava call adapter.
 */
package pl.wp.android.news.data.remote;

import java.util.List;

import pl.wp.android.news.data.model.Article;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleApi {

  @GET("tv")
  Call<List<Article>> getTvArticles();

  @GET("tileset")
  Observable<List<Article>> getTileSet(@Query("cid") long categoryId,
                                                @Query("limit") int limit);

  @GET("articles")
  Observable<List<Article>> getArticles(@Query("cid") long categoryId,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit);
  @GET("related")
  Observable<List<Article>> getRelated(@Query("id") String articleId);

  @GET("article")
  Observable<List<Article>> getArticleByUrl(@Query("url") String articleUrl);

}

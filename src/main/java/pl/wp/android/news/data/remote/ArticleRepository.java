/*
 * Builds an ArticleApi with Retrofit, OkHttp and Gson, and offers article fetches on top of it.
 * Each Observable fetch subscribes on the io scheduler. On error it emits an empty list instead of
 * failing, through a small Func1 class that calls fallbackOnError. fetchTvArticles blocks, and it
 * returns an ApiResponse with code -1 when the call throws.
 */
package pl.wp.android.news.data.remote;

import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import pl.wp.android.news.data.init.HttpClientFactory;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.tools.core.BackendUrl;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ArticleRepository {

  private ArticleApi api;

  public ArticleRepository() {
    // The OkHttp client comes from HttpClientFactory, and Gson keeps its default settings.
    OkHttpClient okHttpClient = HttpClientFactory.getClient();
    GsonBuilder gson = new GsonBuilder();

    api = new Retrofit.Builder().baseUrl(BackendUrl.of("https://mobileapi.news.example/v1/"))
      .client(okHttpClient)
      .addConverterFactory(GsonConverterFactory.create(gson.create()))
      .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
      .build()
      .create(ArticleApi.class);
  }

  List<Article> fallbackOnError(Throwable e) {
    // A 304 Not Modified arrives as an HttpException and is not logged. For 304 and 500 alike, the
    // caller gets an empty list.
    if (!isNotModified(e)) {
      Logger.logException(e);
    }
    return Collections.emptyList();
  }

  private boolean isNotModified(Throwable e) {
    return e instanceof HttpException && ((HttpException) e).code() == 304;
  }

  public Observable<List<Article>> fetchTileSet(long categoryId, int size) {
    return api.getTileSet(categoryId, size)
      .onErrorReturn(TileSetErrorFallback.create(this))
      .subscribeOn(Schedulers.io());
  }

  public Observable<List<Article>> fetchArticles(long categoryId, int from, int size) {
    return api.getArticles(categoryId, from, size)
      .onErrorReturn(ArticlesErrorFallback.create(this))
      .subscribeOn(Schedulers.io());
  }

  public Observable<List<Article>> fetchRelated(String articleId) {
    return api.getRelated(articleId)
      .onErrorReturn(RelatedErrorFallback.create(this))
      .subscribeOn(Schedulers.io());
  }

  public ApiResponse<List<Article>> fetchTvArticles() {
    ApiResponse<List<Article>> response;
    Response<List<Article>> result;

    try {
      // execute blocks the calling thread until the response arrives or an exception is thrown.
      result = api.getTvArticles().execute();
    } catch (Exception e) {
      Logger.logException(e);
      // Any exception gives a null body with code -1, which isSuccessful reports as false.
      return new ApiResponse<>(null,-1);

    }
    // Retrofit does not throw for non-2xx responses and gives a null body for them. A 304
    // therefore keeps its code and counts as successful, with a null body.
    response = new ApiResponse<>(result.body(), result.code());
    return response;
  }

  public Observable<List<Article>> fetchArticleByUrl(String articleUrl) {
    return api.getArticleByUrl(articleUrl)
      .onErrorReturn(ArticleUrlErrorFallback.create(this))
      .subscribeOn(Schedulers.io());
  }

}

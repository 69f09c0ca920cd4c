package pl.wp.android.news.gallery;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.wp.android.gallery.model.Entity;
import pl.wp.android.gallery.model.EntityAdvert;
import pl.wp.android.gallery.model.IGallery;
import pl.wp.android.news.data.article.cache.ArticleRepositoryImpl;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.pipeline.request.ArticleByIdRequest;
import pl.wp.android.news.data.query.ArticleIdQuery;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.tools.core.ResultCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The news app's gallery: the gallery is the article of the given id, fetched from the news API
 * (and stored in the article cache on the way), or read from that cache.
 */
public class ActivityGallery extends pl.wp.android.gallery.activity.ActivityGallery {

    private static long lastRequestId = 0;

    /**
     * The gallery's adverts and video prerolls use the category's article rekid.
     */
    public static void start(Context ctx, long categoryId, String galleryId, boolean slideshow, int openOnItem) {
        start(ctx, String.valueOf(categoryId), galleryId, slideshow, openOnItem, ActivityGallery.class,
                Category.getById(categoryId).getRekidArticle());
    }

    private Category getCategory() {
        return Category.getById(Long.parseLong(getCategoryId()));
    }

    /**
     * The first article of the list, or null when there is none or it holds no photos or videos.
     * Its advert entries become adverts of the gallery's rekid, shown as in-gallery interstitials.
     */
    private IGallery firstArticle(List<Article> articles) {
        IGallery gallery = articles == null || articles.isEmpty() || articles.get(0).getEntities().isEmpty() ? null : articles.get(0);
        for (int i = 0; gallery != null && i < gallery.getEntities().size(); i++) {
            if (gallery.getEntities().get(i).getType() == Entity.Type.advert) {
                gallery.getEntities().set(i, new EntityAdvert(mRekId, EnumSet.of(AdvertType.ADVERT_TYPE.INTERSTITIAL_IN_GALLERY)));
            }
        }
        return gallery;
    }

    @SuppressWarnings("unchecked")
    private Observable<List<Article>> loadArticle(String gallery, boolean allowCached) {
        ArticleRepositoryImpl repository = new ArticleRepositoryImpl();
        return allowCached
                ? repository.loadArticles(new ArticleIdQuery(gallery))
                : (Observable<List<Article>>) repository.fetchArticles(new ArticleByIdRequest(gallery));
    }

    /**
     * Answers once on the main thread: the gallery, or null when no article has that id.
     */
    @Override
    public long requestGallery(final ResultCallback<IGallery> callback, String category, String gallery, boolean allowCached) {
        final long requestId = ++lastRequestId;
        loadArticle(gallery, allowCached)
                .map(this::firstArticle)
                .defaultIfEmpty(null)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onResult(requestId, result, false),
                        error -> callback.onError(requestId, "requestGallery", error instanceof Exception ? (Exception) error : new Exception(error)));
        return requestId;
    }

    @Override
    public Observable<IGallery> createGalleryObservable(String category, String gallery) {
        return loadArticle(gallery, false)
                .map(this::firstArticle)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each slide counts as a view of the category's article screen.
     */
    @Override
    protected void onEntityChanged(int position, Entity.Type entityType) {
        AnalyticsTracker.getInstance().trackCategoryScreen(getCategory());
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setBackgroundColor(getCategory().getColor());
    }

    @Override
    protected void onDescriptionToggled(boolean expanded) {
        logger.debug("description " + (expanded ? "expanded" : "collapsed"));
    }
}

/*
 * Drives one page of an article pager: binds an article, fills its view with related articles,
 * grid items and a category tile, reports analytics and coordinates video players. Sharing,
 * galleries, links and opening articles are passed straight to the GridPresenter listener.
 * attachView must come before bindArticle, since bindArticle uses the view. bindArticle must come
 * before onPageSelected, which reads category and article. Grid items and the tile load only on
 * the first selection, guarded by initialized, while analytics fire on every selection.
 */
package pl.wp.android.news.article.interactor;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.article.view.FragmentArticleBase;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerException;

public class ArticlePagePresenter implements GridContracts.PlayerContracts {

    private AnalyticsTracker tracker;
    private GridContracts.GridPresenter listener;
    private GridContracts.GridView view;
    private GridContracts.GridRepository loader;

    private Category category;
    private Article article;
    private boolean initialized;
    /**
     * Null until bindArticle. pauseOtherPlayers iterates it, so an article must be bound before
     * any player event or page change.
     */
    private List<PlayerControls> players = null;

    /**
     * Pauses every player except the given one, so passing null pauses all of them. A failing
     * pause is logged and the loop goes on with the remaining players.
     */
    private void pauseOtherPlayers(PlayerControls currentPlayer) {
        for (PlayerControls player : players) {
            if (player != currentPlayer) {
                try {
                    player.pause();
                } catch (PlayerException e) {
                    Logger.logError(this, e.getMessage()
                    );
                }
            }
        }
    }

    public ArticlePagePresenter(GridContracts.GridRepository loader, GridContracts.GridPresenter listener, AnalyticsTracker tracker) {
        this.listener = listener;
        this.loader = loader;
        this.tracker = tracker;
    }

    public void bindArticle(Article article) {
        this.article = article;
        // Derived from the article's category id; loading, the tile request and all tracking calls
        // use it.
        category = Category.getById(article.getCategoryId());
        Observable<List<Article>> observable = loader.getRelatedArticles(this.article)
                .observeOn(AndroidSchedulers.mainThread());

        // Results are observed on the main thread because the subscriber updates the view.
        observable.subscribe(view::setArticles, throwable -> Logger.logException(throwable));
        players = view.getPlayerItems(article);
    }

    private void loadArticles() {
        loader.getGridItems(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articles -> showArticles(articles), throwable -> Logger.logException(throwable));
    }

    void showArticles(List<NamedView> items) {
        view.setGridItems(items);
    }

    private void loadCategoryTile() {
        loader.getTileSets(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setTileSet, throwable -> Logger.logException(throwable));
    }

    public void shareArticle(Article article) {
        listener.shareViaChooser(article);
    }

    public void goBack() {
        listener.goBack();
    }

    public void openGallery(Article article) {
        listener.openGallery(article);
    }
    public void shareViaMessenger(Article article) {
        listener.shareViaMessenger(article);
    }

    public void openArticle(Article article) {
        listener.openArticle(article);
    }

    public void shareViaFacebook(Article article) {
        listener.shareViaFacebook(article);
    }

    public void openLink(String link) {
        listener.openLink(link);
    }
    public void onPageSelected() {
        Logger.logVerbose(this, "onPageSelected()");
        if (!initialized) {
            loadArticles();
            loadCategoryTile();
        }

        tracker.trackCategoryDisplay(category);
        // Video articles are tracked as article views and others as category screens; the category
        // display is tracked in both cases.
        if (article.isVideo()) {
            tracker.trackArticleView(category);
        } else {
            tracker.trackCategoryScreen(category);
        }

        // Set after the loads are started, so later selections of the same page skip the grid and
        // tile requests.
        initialized = true;
    }

    public void onPageUnselected() {
        Logger.logVerbose(this, "onPageUnselected()");
        pauseOtherPlayers(null);
    }

    public void attachView(GridContracts.GridView view) {
        this.view = view;
        // The view is cast to FragmentArticleBase, so any other GridView implementation throws a
        // ClassCastException here.
        listener.onResult((FragmentArticleBase) view);
    }

    /**
     * Shows this player fullscreen after pausing all the others, and disables swiping between
     * pages while it is fullscreen.
     */
    @Override
    public void onPlayerHide(PlayerControls player) {
        pauseOtherPlayers(player);
        view.showPlayerFullscreen(player);
        listener.disableSwipe();
    }

    /**
     * Reverses onPlayerHide by minimising the player and re-enabling swipe; the other players stay
     * paused.
     */
    @Override
    public void onPlayerShow(PlayerControls player) {
        view.showPlayerMinimised(player);
        listener.enableSwipe();
    }
}

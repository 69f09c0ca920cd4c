/*
 * Declares the contracts for the news grid. There is a view that receives grid cells, an
 * interstitial tile set, articles and player controls, and a repository serving those as RxJava
 * observables. There are also a player hook for show and hide, and a presenter for navigation,
 * sharing and swipe control.
 */
package pl.wp.android.news.article;

import android.content.Context;

import java.util.List;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.callback.Callbacks;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.player.PlayerControls;

public class GridContracts {

    public interface GridView {
        void setGridItems(List<NamedView> items);

        void setTileSet(InterstitialAdvert tileSet);

        void setArticles(List<Article> articles);

        void showPlayerFullscreen(PlayerControls playerControls);

        void showPlayerMinimised(PlayerControls playerControls);

        List<PlayerControls> getPlayerItems(Article article);
    }

    public interface GridRepository {

        rx.Observable<InterstitialAdvert> getTileSets(Category category);

        rx.Observable<List<NamedView>> getGridItems(Category category);

        rx.Observable<List<Article>> getRelatedArticles(Article item);

        /**
         * Builder-style factory: withContext returns a factory, so the context can be supplied
         * before create builds the repository.
         */
        interface GridRepositoryFactory {

            GridRepositoryFactory withContext(Context context);

            GridRepository create();
        }
    }

    public interface PlayerContracts {

        void onPlayerHide(PlayerControls playerControls);

        void onPlayerShow(PlayerControls playerControls);

        /**
         * Same builder pattern as the repository factory: give a context through withContext, then
         * call create.
         */
        interface PlayerFactory {
            PlayerFactory withContext(Context context);

            PlayerContracts create();
        }
    }

    /**
     * Besides its own actions, the presenter receives results typed as support Fragments through
     * Callbacks.ResultCallback.
     */
    public interface GridPresenter extends Callbacks.ResultCallback<android.support.v4.app.Fragment> {

        void goBack();

        void enableSwipe();

        void openGallery(Article article);

        void shareViaMessenger(Article article);

        void shareViaFacebook(Article article);

        void openLink(String text);

        void openArticle(Article article);

        void shareViaChooser(Article article);

        void disableSwipe();
    }
}

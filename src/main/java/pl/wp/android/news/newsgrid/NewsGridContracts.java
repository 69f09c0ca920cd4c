/*
 * Declares the contracts between the news grid's host activity, its grid views and the data views
 * fed with content; ActivityNewsGrid implements NewsGridHost.
 */
package pl.wp.android.news.newsgrid;

import java.util.List;
import java.util.Map;

import pl.wp.android.gwpupdatechecker.UpdateListener;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.network.events.EventListener;
import pl.wp.android.news.newsgrid.presenter2.WeatherGridState;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;

public class NewsGridContracts {

    /**
     * Services a grid screen asks of its host: navigation, update checks, location permission, the
     * city chooser, the error snackbar and listener registration for relayed broadcast events.
     */
    public interface NewsGridHost {

        void checkForUpdate(UpdateListener updateListener);

        void addEventListener(EventListener eventListener);

        void openArticle(Article item);

        void openArticleByUrl(Article item);

        void openWeather();

        void openFinances();

        void openSport();

        /**
         * True when permission is held; an implementation may prompt, as ActivityNewsGrid does
         * when the user was never asked.
         */
        boolean ensureLocationPermission();

        boolean hasLocationPermission();

        void showCityChooser();

        void showSnackbar();

        void hideSnackbar();

        /**
         * A text description of connectivity, such as the active network or a no-network message.
         */
        String getNetworkStatus();

    }

    /**
     * Receives loaded content blocks: weather with its grid state, an interstitial tile, finance
     * items, promos, article lists, a single article, or a data error.
     */
    public interface NewsGridDataView {
        void showWeather(WeatherCityDetailed model, WeatherGridState state);

        void showTile(InterstitialAdvert advert);

        void showFinances(List<FinanceItem> items);

        void showDataError();

        void showPromos(List<NamedView> items);

        void showArticles(List<Article> articles);

        void showArticle(Article article);
    }

    /**
     * Extends EventListener, so an implementation can be passed to NewsGridHost.addEventListener
     * to receive relayed broadcasts.
     */
    public interface NewsGridView extends EventListener {

        void getArticles(Category category);

        void showLoading();

        void hideLoading();

        void postRefresh(Category category);

        void scrollToCategory(Category category, int position, int currentScrolled);

        void refresh();

        void bindDataView(NewsGridDataView dataView);

        void showSections(List<GridCell> items, Category category, int id);

        void showEmptyState();
    }

    /**
     * List-level view operations: replace, append or clear GridCell items, set a position, and
     * toggle the empty and progress states.
     */
    public interface CategoryListView {
        void setItems(List<GridCell> items);

        void addItem(GridCell item);

        void setPosition(int id);

        void clearItems();

        void showEmpty();

        void hideEmpty();

        void showProgress();
    }

    /**
     * Sets sections as a list or as a keyed map, adds advert tiles and toggles a loader.
     */
    public interface SectionsView {

        void setSections(List<GridCell> items);

        void setSectionMap(Map<Integer, GridCell> map);

        void addTile(InterstitialAdvert tileEvent);

        void showLoader();

        void hideLoader();
    }

}

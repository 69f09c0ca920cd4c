/*
 * Lays out the news category's grid on top of GridStreamModel. It picks a cell size for each
 * article position and puts a placeholder weather cell at the head of the groups. On each rebuild
 * it inserts the live weather cell, a TV tile and, once one has been supplied, an update banner.
 * showWeather and showUpdate store their arguments in fields before calling the inherited
 * rebuildGroups, so addExtraItems reads the newest values. setArticle only stores the article,
 * which the TV tile picks up the next time the extra items are built.
 */
package pl.wp.android.news.newsgrid.category;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.gwpupdatechecker.UpdateAction;
import pl.wp.android.gwpupdatechecker.UpdateStatus;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.newsgrid.items.GridItemList;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.presenter2.WeatherGridState;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size;
import pl.wp.android.news.newsgrid.view.cell.FakeWeatherCell;
import pl.wp.android.news.newsgrid.view.cell.TvTileCell;
import pl.wp.android.news.newsgrid.view.cell.UpdateCheckerCell;
import pl.wp.android.news.newsgrid.view.cell.WeatherCell;

import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.BIG;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.NORMAL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.SMALL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.TALL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.WIDE;

public class NewsGridBuilder extends GridStreamModel {

    private WeatherCityDetailed weatherCity;
    private WeatherGridState locationState;
    private Article article;
    private UpdateCheckerCell updateBanner;

    public NewsGridBuilder(Category category, AdPositionPlan plan) {
        super(category, plan);
        // Until showWeather runs, weatherCity stays null and the weather cell is built with this
        // searching state.
        locationState = WeatherGridState.SEARCHING_LOCATION;
        article = null;
    }

    @Override
    protected Size getItemLayout(int position) {
        // Positions 0 and 3 are BIG, 14 is TALL, 8 through 13 are WIDE, other positions below 25
        // are SMALL and the rest NORMAL; for example 2 gives SMALL, 10 gives WIDE and 30 gives
        // NORMAL.
        switch (position) {
            case 0:
            case 3: {
                return BIG;
            }
            case 14: {
                return TALL;
            }
            default:
                boolean normal = 7 < position && position < 14;
                return normal ? WIDE : (position < 25 ? SMALL : NORMAL);
        }
    }

    @Override
    protected void addHeaderItems(List<GridItemList> list) {

        FakeWeatherCell weatherCell = new FakeWeatherCell();
        // Index 0 is valid even on an empty list, so this header cell is always added.
        list.add(0, new GridItemList(weatherCell));
    }

    public void showUpdate(UpdateStatus status, UpdateAction action) {
        this.updateBanner = new UpdateCheckerCell(action, status);
        rebuildGroups();
        notifyStreamChanged();
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void showWeather(WeatherCityDetailed city, WeatherGridState locationSearching) {
        this.weatherCity = city;
        this.locationState = locationSearching;

        rebuildGroups();

        List<Integer> identifications = new ArrayList<Integer>();
        // The weather cell's position: the update banner, when shown, comes before it.
        identifications.add(updateBanner == null ? 0 : 1);

        updateAdverts(identifications);
    }

    @Override
    protected void addExtraItems(List<GridItemList> list) {
        // The order of insertion sets the final indices: weather goes to 0, then the TV tile to 3,
        // then the banner to 0, which shifts weather to 1 and the tile to 4; with five groups and
        // a banner the list ends with eight.
        WeatherCell weatherCell = new WeatherCell(weatherCity, locationState);
        if (list.size() > 0) {
            list.add(0, new GridItemList(weatherCell));
        }

        TvTileCell tvTileCell = new TvTileCell(article);
        if (list.size() > 3) {
            list.add(3, new GridItemList(tvTileCell));
        }

        if (updateBanner != null && list.size() > 0) {
            list.add(0, new GridItemList(updateBanner));
        }
    }
}

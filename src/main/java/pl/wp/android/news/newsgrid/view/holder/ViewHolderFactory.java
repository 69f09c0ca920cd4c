/*
 * Builds the holder for each grid cell type. createViewHolder switches on the type, inflates the
 * matching layout against the parent without attaching it, and wraps the view in that type's
 * holder class. Most layouts are made full span so they stretch across every column of a
 * StaggeredGridLayoutManager. The small and tall article kinds and their placeholders keep their
 * own params and take a single column. Every holder shares the click listener given to the
 * constructor, except adverts, which get their own AdvertDataSource listener.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.wp.android.news.R;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class ViewHolderFactory {
    /**
     * Given to every holder except the advert one; a click on a bound item reaches it with that
     * item's cell.
     */
    private ItemClickListener clickListener;

    public ViewHolderFactory(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * attachToRoot is false, so inflate returns the view unattached and RecyclerView adds it
     * later. The parent is still used to build layout params from the layout root's attributes.
     */
    private View inflateView(int layout, ViewGroup parent, boolean fullSpan) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        // With fullSpan the inflated params are replaced. Example: a wide article stretches over
        // all columns, while a small article with fullSpan false sits in one column with its
        // layout's own size.
        if (fullSpan) {
            applyFullSpan(view);
        }

        return view;
    }

    private WeatherViewHolder createWeatherHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_weather, parent, true);
        return new WeatherViewHolder(view, clickListener);
    }

    /**
     * The new params carry only match-parent width and wrap-content height, so margins or sizes
     * from the layout file's root do not survive this call.
     */
    private void applyFullSpan(View view) {
        // fullSpan implementation for StaggeredGridLayoutManager
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The weather placeholder is full span like the real weather holder, and it is wrapped in
     * NewsGridItemHolder with the shared listener.
     */
    private NewsGridItemHolder createWeatherFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_weather_fake, parent, true);
        return new NewsGridItemHolder(view, clickListener);
    }

    /**
     * Normal articles are full span too, so they fill the grid's width the same as wide and big
     * articles.
     */
    private BaseViewHolder createArticleNormalHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_normal, parent, true);

        return new ArticleViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleNormalFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_normal_fake, parent, true);

        return new ArticleFakeViewHolder(view, clickListener);
    }

    /**
     * Small and tall kinds, including their placeholders, pass false, so they take one column.
     */
    private BaseViewHolder createArticleSmallHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_small, parent, false);

        return new SmallArticleViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleSmallFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_small_fake, parent, false);

        return new SmallArticleFakeViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleTallHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_tall, parent, false);

        return new TallArticleViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleTallFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_tall_fake, parent, false);

        return new TallArticleFakeViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleWideHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_wide, parent, true);

        return new WideArticleViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleWideFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_wide_fake, parent, true);

        return new WideArticleFakeViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleBigHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_big, parent, true);

        return new BigArticleViewHolder(view, clickListener);
    }

    private BaseViewHolder createArticleBigFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_article_big_fake, parent, true);

        return new BigArticleFakeViewHolder(view, clickListener);
    }

    /**
     * Advert clicks go to a new ItemClickListener.AdvertDataSource instance instead of the
     * factory's shared listener.
     */
    private BaseViewHolder createAdvertHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_advert, parent, true);

        return new AdvertViewHolder(view, new ItemClickListener.AdvertDataSource());
    }

    private CurrencyViewHolder createCurrencyHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_currency, parent, true);

        return new CurrencyViewHolder(view, clickListener);
    }

    private CurrencyFakeViewHolder createCurrencyFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_currency_fake, parent, true);

        return new CurrencyFakeViewHolder(view, clickListener);
    }

    private SportResultsViewHolder createSportResultsHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_sport_results, parent, true);

        return new SportResultsViewHolder(view, clickListener);
    }

    private SportResultsFakeViewHolder createSportResultsFakeHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_sport_results_fake, parent, true);

        return new SportResultsFakeViewHolder(view, clickListener);
    }

    private BaseViewHolder createTvTileHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_holder_news_grid_tv_tile, parent, true);

        return new TvTileViewHolder(view, clickListener);
    }

    private UpdateCheckerViewHolder createUpdateCheckerHolder(ViewGroup parent) {
        View view = inflateView(R.layout.view_update_checker, parent, true);

        return new UpdateCheckerViewHolder(view, clickListener);
    }

    /**
     * Every listed type maps to exactly one creator, and each call inflates a new view. Types not
     * listed fall to default, which leaves holder null, so the caller receives null for them.
     */
    public BaseViewHolder createViewHolder(GridCell.CellType type, ViewGroup parent) {
        BaseViewHolder holder = null;

        switch (type) {
            case ARTICLE_NORMAL:
                holder = createArticleNormalHolder(parent);
                break;

            case ARTICLE_SMALL:
                holder = createArticleSmallHolder(parent);
                break;

            case ARTICLE_TALL:
                holder = createArticleTallHolder(parent);
                break;

            case ARTICLE_WIDE:
                holder = createArticleWideHolder(parent);
                break;

            case ARTICLE_BIG:
                holder = createArticleBigHolder(parent);
                break;

            // Placeholder types map one to one onto the placeholder creator of the same kind, with
            // the same span as the real holder.
            case ARTICLE_NORMAL_FAKE:
                holder = createArticleNormalFakeHolder(parent);
                break;

            case ARTICLE_SMALL_FAKE:
                holder = createArticleSmallFakeHolder(parent);
                break;

            case ARTICLE_TALL_FAKE:
                holder = createArticleTallFakeHolder(parent);
                break;

            case ARTICLE_WIDE_FAKE:
                holder = createArticleWideFakeHolder(parent);
                break;

            case ARTICLE_BIG_FAKE:
                holder = createArticleBigFakeHolder(parent);
                break;

            case ADVERT:
                holder = createAdvertHolder(parent);
                break;

            case WEATHER:
                holder = createWeatherHolder(parent);
                break;

            case CURRENCY:
                holder = createCurrencyHolder(parent);
                break;

            case SPORT:
                holder = createSportResultsHolder(parent);
                break;

            case TV_TILE:
                holder = createTvTileHolder(parent);
                break;

            // Weather, currency and sport placeholders follow the same pairing as the article
            // placeholders.
            case WEATHER_FAKE:
                holder = createWeatherFakeHolder(parent);
                break;

            case CURRENCY_FAKE:
                holder = createCurrencyFakeHolder(parent);
                break;

            case SPORT_FAKE:
                holder = createSportResultsFakeHolder(parent);
                break;

            case UPDATE_CHECKER:
                holder = createUpdateCheckerHolder(parent);
                break;

            default:
                break;
        }

        return holder;
    }

}

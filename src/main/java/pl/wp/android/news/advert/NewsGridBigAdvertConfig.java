/*
 * Maps the large native news-grid advert onto its layout and its title and image view ids;
 * AdvertLoader uses it for slot "030" in the news category.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.wp.android.news.R;

public class NewsGridBigAdvertConfig implements IAdvertViewConfig {

    @Override
    public int getLayoutId() {
        return R.layout.view_holder_news_grid_advert_native_big;
    }

    @Override
    public int getWebViewId() {
        return 0;
    }

    @Override
    public int getTitleTextViewId() {
        // Shares the text and image ids with NewsGridNormalAdvertConfig; only the layout differs.
        return R.id.view_holder_news_grid_advert_text;
    }

    @Override
    public int getImageViewId() {
        return R.id.view_holder_news_grid_advert_image;
    }
}

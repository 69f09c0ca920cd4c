/*
 * View config for native grid adverts in every case except slot "030" in the news category; it
 * differs from the big config only in its layout resource.
 */
package pl.wp.android.news.advert;

import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.wp.android.news.R;

public class NewsGridNormalAdvertConfig implements IAdvertViewConfig {
    @Override
    public int getLayoutId() {
        return R.layout.view_holder_news_grid_advert_native_normal;
    }

    @Override
    public int getWebViewId() {
        return 0;
    }

    @Override
    public int getTitleTextViewId() {
        return R.id.view_holder_news_grid_advert_text;
    }

    @Override
    public int getImageViewId() {
        return R.id.view_holder_news_grid_advert_image;
    }
}

/*
 * Fills an article list cell: the static bind sets the title, hides the optional time view and
 * loads a screen-sized image, and bindSimple forwards to it without a position. The cell's layout
 * and advertViewConfig both name cell_content with the same title and image ids, so adverts built
 * from that config use a view bind can fill.
 */
package pl.wp.android.news.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.gallery.manager.ImageResizer;
import pl.wp.android.news.R;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.tools.components.cell.BaseCell;

public class ArticleCell extends BaseCell {

    /**
     * cv must contain the title text and image views, or the calls on them throw a
     * NullPointerException; the time view is optional. With a null context the image view is left
     * as it was.
     */
    public static void bind(Context mContext, View cv, Article dto, Integer pos, String redact) {
        TextView contentText = (TextView) cv.findViewById(R.id.cell_content_text);
        contentText.setText(dto.getTitleRedacted());
        ImageView contentImg = (ImageView) cv.findViewById(R.id.cell_content_image);

        View contentHotMarker = cv.findViewById(R.id.cell_content_text_time);
        if (contentHotMarker != null) {
            // INVISIBLE keeps the view's space in the layout.
            contentHotMarker.setVisibility(View.INVISIBLE);
        }

        if (mContext != null) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            // Requested height is half the screen width, e.g. 1080 px wide gives a 1080 x 540
            // resize request.
            int wys = width / 2;

            String imgUrl = ImageResizer.getInstance().resizePx(dto.getImageUrl(), width, wys);

            // A null or blank resized URL shows the placeholder drawable instead of a load.
            if (imgUrl != null && imgUrl.trim().length() > 0) {
                ImageLoader.getInstance().load(mContext, imgUrl).placeholder(R.drawable.tmp_placeholder)
                        .into(contentImg);
            } else {
                contentImg.setImageResource(R.drawable.tmp_placeholder);
            }
        }
    }

    public static void bindSimple(Context mContext, View cv, Article dto, String redact) {
        bind(mContext, cv, dto, null, redact);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_content;
    }

    public static final IAdvertViewConfig advertViewConfig = new IAdvertViewConfig() {

        @Override
        public int getLayoutId() {
            return R.layout.cell_content;
        }

        @Override
        public int getImageViewId() {
            return R.id.cell_content_image;
        }

        @Override
        public int getTitleTextViewId() {
            return R.id.cell_content_text;
        }

        @Override
        public int getWebViewId() {
            return 0;
        }

    };

}

/*
 * Shows a TV tile. The container is hidden when the cell has no article, and the image is one of
 * four bundled pictures chosen at random on every bind. Each holder owns its own Random instance.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

import pl.wp.android.news.R;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.TvTileCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class TvTileViewHolder extends BaseViewHolder {
    private Random random = new Random();
    private ImageView imageView;
    private ViewGroup containerView;

    public TvTileViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        imageView = (ImageView) itemView.findViewById(R.id.view_holder_news_grid_tv_tile_image);
        containerView = (ViewGroup) itemView.findViewById(R.id.view_holder_news_grid_tv_tile_container);
    }

    /**
     * nextInt(4) returns 0 to 3. A 0 keeps the first image, and 1 to 3 pick images two to four, so
     * each picture is equally likely.
     */
    private int pickRandomImage() {
        int imageResId = R.mipmap.tv_tile_img_1;

        switch (random.nextInt(4)) {
            case 1:
                imageResId = R.mipmap.tv_tile_img_2;
                break;
            case 2:
                imageResId = R.mipmap.tv_tile_img_3;
                break;
            case 3:
                imageResId = R.mipmap.tv_tile_img_4;
                break;
        }

        return imageResId;
    }

    protected void bindTvTile(TvTileCell cell) {
        boolean hasContent = cell.getArticle() != null;

        int visibility = hasContent ? View.VISIBLE : View.GONE;
        containerView.setVisibility(visibility);

        // A new picture is drawn on each bind, so rebinding the same cell can change the image.
        // The image is set even when the container is hidden.
        int imageResId = pickRandomImage();
        imageView.setImageResource(imageResId);
    }

    @Override
    protected void bindItem(GridCell cell) {
        bindTvTile((TvTileCell) cell);
    }
}

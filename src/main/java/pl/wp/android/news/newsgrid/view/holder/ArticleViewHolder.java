/*
 * Binds an article cell into a title, an image and an optional live badge, in that order. For the
 * image, if the image view has no size yet, loading waits for the next pre-draw pass so the URL
 * can be resized to the view's real pixel size. Subclasses change the look by overriding setTitle
 * or bindArticle.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.news.R;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;
import pl.wp.android.news.core.ImageUrlResizer;

public class ArticleViewHolder extends BaseViewHolder {
    private TextView titleView;
    private ImageView imageView;
    /**
     * Not every layout has this view; updateLiveBadge skips it when null.
     */
    private View liveBadge;

    public ArticleViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        titleView = (TextView) itemView.findViewById(R.id.view_holder_news_grid_article_title);
        imageView = (ImageView) itemView.findViewById(R.id.view_holder_news_grid_article_image);
        liveBadge = itemView.findViewById(R.id.label_live_video);
    }

    protected TextView getTitleView() {
        return titleView;
    }

    protected void setTitle(Article article) {
        titleView.setText(article.getTitle());
    }

    /**
     * Asks for an image resized to the given width and height; the same placeholder shows while
     * loading and when loading fails.
     */
    protected void loadImage(Article article, int width, int height) {
        final String url = ImageUrlResizer.resizeImageUrl(article, width, height);

        ImageLoader.getInstance()
                .load(imageView.getContext(), url)
                .placeholder(R.drawable.tmp_placeholder)
                .error(R.drawable.tmp_placeholder)
                .into(imageView);
    }

    protected void bindArticle(ArticleCell model) {
        Article article = model.getArticle();

        setTitle(article);
        bindImage(article);
        updateLiveBadge(article);
    }

    protected void bindImage(Article article) {
        // Clears the previous picture so a recycled holder does not show the last article's image
        // while the new one loads.
        imageView.setImageDrawable(null);

        if (TextUtils.isEmpty(article.getImageUrl())) {
            imageView.setImageResource(R.drawable.tmp_placeholder);
        } else if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            loadImage(article, imageView.getWidth(), imageView.getHeight());
        } else {
            awaitImageLayout(article);
        }
    }

    @Override
    protected void bindItem(GridCell model) {
        bindArticle((ArticleCell) model);
    }

    protected void awaitImageLayout(final Article article) {
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the load happen once instead of before every frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                loadImage(article, imageView.getWidth(), imageView.getHeight());
                // Returning true lets the current frame draw.
                return true;
            }
        };
        imageView.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    protected void updateLiveBadge(Article article) {
        if (liveBadge != null) {
            // The badge shows only when the article is both live and a video.
            boolean isLive = article.isLive() && article.isVideo();
            liveBadge.setVisibility(isLive ? View.VISIBLE : View.GONE);
        }
    }
}

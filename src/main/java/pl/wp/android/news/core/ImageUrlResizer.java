/*
 * Replaces the "/W-H/CSM/" segment, built from the stored thumbnail size, with the requested
 * "/width-height/CS/". For example, a 640x360 image asked for at 300x200 turns "/640-360/CSM/"
 * into "/300-200/CS/". A URL lacking that exact segment is returned unchanged, and a null URL
 * gives null.
 */
package pl.wp.android.news.core;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.ArticleThumbnail;

public class ImageUrlResizer {

    public static String resizeImageUrl(Article article, int width, int height) {
        final ArticleThumbnail image = article.getImage();
        final String urlPattern = article.getImageUrl();
        if (urlPattern == null)
            return null;
        final String sizePointerToBeReplaced = "/" + image.getWidth() + "-" + image.getHeight() + "/CSM/";
        final String replacement = "/" + width + "-" + height + "/CS/";
        return urlPattern.replace(sizePointerToBeReplaced, replacement);
    }
}

/*
 * Passes a null thumbnail, and otherwise passes only when LiveTextHelper.isHttpUrl accepts its
 * URL, logging the rejected URL as a warning.
 */
package pl.wp.android.news.data.validation;

import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.ArticleThumbnail;

public class ArticleThumbnailValidator implements Validator<ArticleThumbnail> {

    @Override
    public boolean validate(ArticleThumbnail articleThumbnail) {
        if (articleThumbnail == null) {
            // Thumbnail is an optional field
            return true;
        }

        if (!LiveTextHelper.isHttpUrl(articleThumbnail.getUrl())) {
            Logger.logWarning(this, "Invalid url: " + articleThumbnail.getUrl());
            return false;
        }

        return true;
    }
}

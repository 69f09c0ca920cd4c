/*
 * Decides whether an article is complete enough to use, checking in order the id, title, type and
 * URL, then the thumbnail, every entity and every body element with validators from
 * ValidatorFactory. The first failure logs a warning, mostly naming the article id, and returns
 * false, so later checks are skipped.
 */
package pl.wp.android.news.data.validation;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.ArticleThumbnail;
import pl.wp.android.news.data.model.BodyElement;

public class ArticleValidator extends BaseValidator<Article> implements Validator<Article> {

    @Override
    public boolean validate(Article article) {
        if (article == null) {
            Logger.logWarning(this, "Null object");
            return false;
        }

        if (null == article.getId() || article.getId().isEmpty()) {
            Logger.logWarning(this, "No id");
            return false;
        }

        // getTitle replaces a null or empty title with a placeholder, so this check never fails.
        if (null == article.getTitle() || article.getTitle().isEmpty()) {
            Logger.logWarning(this, "No title: " + article.getId());
            return false;
        }

        if (null == article.getType()) {
            Logger.logWarning(this, "No type: " + article.getId());
            return false;
        }

        if (!LiveTextHelper.isHttpUrl(article.getUrl())) {
            Logger.logWarning(this, "Bad url: " + article.getId());
            return false;
        }

        return validateType(article);
    }

    private boolean validateType(Article article) {
        Validator<ArticleThumbnail> thumbnailValidator = ValidatorFactory.forClass(ArticleThumbnail.class);

        // A null image passes here because ArticleThumbnailValidator accepts a missing thumbnail.
        if (!thumbnailValidator.validate(article.getImage())) {
            Logger.logWarning(this, "Invalid thumbnail: " + article.getId());
            return false;
        }

        Validator<Entity> entityValidator = ValidatorFactory.forClass(Entity.class);

        // getEntities and getBody return empty lists for null fields, so an article with no
        // entities or body passes, while a null item inside either list fails; EntityValidator
        // also fills in missing sizes on the entities it accepts.
        for (Entity entity : article.getEntities()) {
            if (!entityValidator.validate(entity)) {
                Logger.logWarning(this, "Invalid entity: " + article.getId());
                return false;
            }
        }

        Validator<BodyElement> bodyElementValidator = ValidatorFactory.forClass(BodyElement.class);

        for (BodyElement bodyElement : article.getBody()) {
            if (!bodyElementValidator.validate(bodyElement)) {
                Logger.logWarning(this, "Invalid body element: " + article.getId());
                return false;
            }
        }

        return true;
    }
}

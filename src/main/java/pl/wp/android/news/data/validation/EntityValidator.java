/*
 * Rejects a null entity, one whose URL fails LiveTextHelper.isHttpUrl, or one with no title; on
 * success it sets a zero height or width to 500, so validation also changes the entity.
 */
package pl.wp.android.news.data.validation;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.imageloader.Logger;

public class EntityValidator implements Validator<Entity> {

    @Override
    public boolean validate(Entity entity) {
        if (entity == null) {
            Logger.logWarning(this, "Entity is null");
            return false;
        }

        if (!LiveTextHelper.isHttpUrl(entity.getUrl())) {
            Logger.logWarning(this, "Invalid url");
            return false;
        }

        if (null == entity.getTitle() || entity.getTitle().isEmpty()) {
            Logger.logWarning(this, "Invalid title");
            return false;
        }

        // Each side is filled on its own: width 0 with height 300 becomes width 500, height 300.
        if (0 == entity.getHeight()) entity.setHeight(500);
        if (0 == entity.getWidth()) entity.setWidth(500);

        return true;
    }
}

package pl.wp.android.gallery.activity;

import java.util.List;

import pl.wp.android.gallery.model.IGallery;

/**
 * Stateless singleton: each getEntities call delegates to ActivityGallery.getEntityList and keeps
 * no list of its own.
 */
final class EntityListGallery implements IGallery {
    private static final EntityListGallery instance = new EntityListGallery();

    private EntityListGallery() {
    }

    public static IGallery getInstance() {
        return instance;
    }

    @Override
    public List getEntities() {
        return ActivityGallery.getEntityList();
    }
}

package pl.wp.android.gallery.activity;

import java.util.List;

import rx.functions.Func1;

import pl.wp.android.gallery.model.IGallery;

/**
 * Stateless singleton: passes on a gallery that holds entities, and a null gallery, which
 * setGallery then asks for through requestGallery.
 */
final class EntityListGallery implements Func1 {
    private static final EntityListGallery instance = new EntityListGallery();

    private EntityListGallery() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object gallery) {
        if (gallery == null) {
            return true;
        }
        List entities = ((IGallery) gallery).getEntities();
        return entities != null && !entities.isEmpty();
    }
}

/*
 * An Action1 bound to one ActivityGallery when it is created; each call casts the emitted value to
 * IGallery and hands it to that activity's setGallery.
 */
package pl.wp.android.gallery.activity;

import rx.functions.Action1;
import pl.wp.android.gallery.model.IGallery;

final class GalleryUpdater implements Action1 {
    private final ActivityGallery gallery;

    private GalleryUpdater(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    public static Action1 create(ActivityGallery gallery) {
        return new GalleryUpdater(gallery);
    }

    @Override
    public void call(Object iGallery) {
        gallery.setGallery((IGallery) iGallery);
    }
}

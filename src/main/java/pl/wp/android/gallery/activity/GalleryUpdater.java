package pl.wp.android.gallery.activity;

import j.c.b_2;
import pl.wp.android.gallery.model.IGallery;

final class GalleryUpdater implements b_2 {
    private final ActivityGallery gallery;

    private GalleryUpdater(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    public static b_2 create(ActivityGallery gallery) {
        return new GalleryUpdater(gallery);
    }

    @Override
    public void call(Object iGallery) {
        // The argument must be an IGallery; any other type throws ClassCastException here.
        gallery.updateGallery((IGallery) iGallery);
    }
}

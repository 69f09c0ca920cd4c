/*
 * Source of a gallery's items as a list of Entity objects; callers in this package treat a null or
 * empty list as no content.
 */
package pl.wp.android.gallery.model;

import java.util.List;

public interface IGallery {

    public List<Entity> getEntities();

}

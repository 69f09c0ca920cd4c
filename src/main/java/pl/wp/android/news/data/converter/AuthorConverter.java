/*
 * Converts an Author to a RealmLink from its image then name, and back into an Author built from
 * the link's label then href.
 */
package pl.wp.android.news.data.converter;

import pl.wp.android.news.data.model.Author;
import pl.wp.android.news.data.realm.entity.RealmLink;

public class AuthorConverter implements Converter<Author, RealmLink> {

    @Override
    public RealmLink toRealm(Author model) {
        return new RealmLink(model.getImg(), model.getName());
    }

    @Override
    public Author toModel(RealmLink realmLink) {
        return new Author(realmLink.getLabel(), realmLink.getHref());
    }
}

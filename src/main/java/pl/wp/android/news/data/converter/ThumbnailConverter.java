/*
 * Converts an ArticleThumbnail to a RealmTag and back, passing null through as null in both
 * directions, so articles without an image round-trip without failing.
 */
package pl.wp.android.news.data.converter;

import pl.wp.android.news.data.model.ArticleThumbnail;
import pl.wp.android.news.data.realm.entity.RealmTag;

public class ThumbnailConverter implements Converter<ArticleThumbnail, RealmTag> {

    @Override
    public RealmTag toRealm(ArticleThumbnail model) {
        return (model == null) ? null : new RealmTag(model.getWidth(),
                model.getHeight(), model.getAuthor(), model.getUrl());
    }

    @Override
    public ArticleThumbnail toModel(RealmTag realmTag) {
        // Width and height come back from the tag's start and end, the author from its label, and
        // the url from its value.
        return (realmTag == null) ? null : ArticleThumbnail
                .newBuilder().author(realmTag.getLabel())
                .height(realmTag.getEnd()).url(realmTag.getValue())
                .width(realmTag.getStart()).build();
    }
}

/*
 * Converts a gallery Entity to a RealmRecord and back, passing description, url, title, author,
 * width, height and the type's enum name to the record's constructor and reading them back through
 * its getters.
 */
package pl.wp.android.news.data.converter;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.data.realm.entity.RealmRecord;

public class EntityConverter implements Converter<Entity, RealmRecord> {

    @Override
    public RealmRecord toRealm(Entity model) {
        return new RealmRecord(model.getDescription(), model.getUrl(), model.getTitle(),
                model.getAuthor(), model.getWidth(), model.getHeight(),
                model.getType() == null ? null : model.getType().name());
    }

    @Override
    public Entity toModel(RealmRecord realmRecord) {
        return Entity.newBuilder()
                .author(realmRecord.getDate())
                .description(realmRecord.getRound())
                .title(realmRecord.getAwayTeam())
                .type(realmRecord.getVenue() == null ? null : Entity.Type.valueOf(realmRecord.getVenue()))
                .url(realmRecord.getHomeTeam())
                .w(realmRecord.getHomeScore())
                .h(realmRecord.getAwayScore())
                .build();
    }
}

/*
 * Converts a BodyElement to a RealmHashedKey by passing its data then type, and rebuilds one from
 * the stored key and name. There are no null checks, so null input throws.
 */
package pl.wp.android.news.data.converter;

import pl.wp.android.news.data.model.BodyElement;
import pl.wp.android.news.data.realm.entity.RealmHashedKey;

public class BodyElementConverter implements Converter<BodyElement, RealmHashedKey> {
    @Override
    public RealmHashedKey toRealm(BodyElement model) {
        return new RealmHashedKey(model.getData(), model.getType());
    }

    @Override
    public BodyElement toModel(RealmHashedKey realmHashedKey) {
        return new BodyElement(realmHashedKey.getKey(), realmHashedKey.getName());
    }
}

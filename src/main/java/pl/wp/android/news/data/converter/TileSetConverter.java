/*
 * Converts a TileSet to a RealmGroup that holds its category id and one RealmGroupItem per
 * article, built through RealmListConverter. toModel rebuilds a TileSet from the group's updatedAt
 * value and its converted members.
 */
package pl.wp.android.news.data.converter;

import io.realm.RealmList;

import java.util.List;

import pl.wp.android.news.data.realm.entity.RealmGroup;
import pl.wp.android.news.data.realm.entity.RealmGroupItem;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.TileSet;
import pl.wp.android.news.data.realm.RealmListConverter;

public class TileSetConverter implements Converter<TileSet, RealmGroup> {

    @Override
    public RealmGroup toRealm(TileSet model) {
        RealmList<RealmGroupItem> realmList = RealmListConverter
                .toRealmArticleRecords(model.getTilesetArticles());
        return new RealmGroup(model.getCategoryId(), realmList);
    }

    @Override
    public TileSet toModel(RealmGroup realmArticleGroup) {
        // Article order follows the group's member order. Each member goes through
        // RealmArticleConverter, so its summary and tag override the values in the embedded feed.
        List<Article> articles = RealmListConverter
                .toArticles(realmArticleGroup.getMembers());
        return new TileSet(realmArticleGroup.getUpdatedAt(), articles);
    }
}

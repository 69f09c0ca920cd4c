/*
 * Static helpers that turn model collections into RealmLists of database objects and back. Each
 * loops once over its input and hands every element to a per-item converter (EntityConverter,
 * BodyElementConverter, ArticleConverter or RealmArticleConverter), or wraps strings in
 * RealmString. ArticleConverter and TileSetConverter call these for their nested lists, and
 * RealmArticleConverter in turn calls ArticleConverter. Output keeps the input's iteration order,
 * and each call returns a new list.
 */
package pl.wp.android.news.data.realm;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.data.converter.ArticleConverter;
import pl.wp.android.news.data.converter.BodyElementConverter;
import pl.wp.android.news.data.converter.EntityConverter;
import pl.wp.android.news.data.converter.RealmArticleConverter;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.realm.entity.RealmGroupItem;
import pl.wp.android.news.data.realm.entity.RealmHashedKey;
import pl.wp.android.news.data.realm.entity.RealmRecord;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.BodyElement;

public class RealmListConverter {

    /**
     * helper method to inflate model into db model version.
     */
    public static RealmList<RealmString> toRealmStrings(Collection<String> stringCollection) {
        RealmList<RealmString> list = new RealmList<>();
        // Only this helper tolerates a null collection, returning an empty list. A null element is
        // still wrapped as a RealmString holding null.
        if (stringCollection != null) {
            for (String string : stringCollection) {
                list.add(new RealmString(string));
            }
        }

        return list;
    }

    /**
     * helper method to inflate model into db model version.
     */
    public static RealmList<RealmRecord> toRealmEntities(List<Entity> entities) {
        // A new converter is made per call. The input must be non-null because the loop
        // dereferences it, and an empty list yields an empty RealmList.
        EntityConverter converter = new EntityConverter();
        RealmList<RealmRecord> list = new RealmList<>();
        for (Entity entity : entities) {
            list.add(converter.toRealm(entity));
        }
        return list;
    }

    public static List<Entity> toEntities(RealmList<RealmRecord> realmEntities) {
        EntityConverter converter = new EntityConverter();
        List<Entity> list = new ArrayList<>();
        // Walks the RealmList through its iterator, so a null list throws. Each record is rebuilt
        // by EntityConverter.toModel.
        for (Iterator<RealmRecord> iterator = realmEntities.iterator(); iterator.hasNext(); ) {
            RealmRecord realmEntity = iterator.next();
            list.add(converter.toModel(realmEntity));
        }
        return list;
    }

    /**
     * Converts articles to standalone RealmFeed rows, without the RealmGroupItem wrapper that
     * toRealmArticleRecords adds.
     */
    public static RealmList<RealmFeed> toRealmArticles(Collection<Article> articles) {
        ArticleConverter converter = new ArticleConverter();
        RealmList<RealmFeed> list = new RealmList<>();
        for (Article article : articles) {
            list.add(converter.toRealm(article));
        }
        return list;
    }

    public static RealmList<RealmHashedKey> toRealmBodyElements(List<BodyElement> bodyElements) {
        BodyElementConverter converter = new BodyElementConverter();
        RealmList<RealmHashedKey> list = new RealmList<>();
        for (BodyElement bodyElement : bodyElements) {
            list.add(converter.toRealm(bodyElement));
        }
        return list;
    }

    /**
     * Returns an ArrayList rather than a List, and ArticleConverter passes it straight to the
     * article builder's body.
     */
    public static ArrayList<BodyElement> toBodyElements(RealmList<RealmHashedKey> realmBodyElements) {
        BodyElementConverter converter = new BodyElementConverter();
        ArrayList<BodyElement> list = new ArrayList<>();
        for (Iterator<RealmHashedKey> iterator = realmBodyElements.iterator(); iterator.hasNext(); ) {
            RealmHashedKey realmEntity = iterator.next();
            list.add(converter.toModel(realmEntity));
        }
        return list;
    }

    /**
     * helper method to inflate model into db model version.
     */
    public static RealmList<RealmGroupItem> toRealmArticleRecords(Collection<Article> articles) {
        // Each article becomes a RealmGroupItem holding its RealmFeed plus summary and tag, which
        // is the form TileSetConverter stores for tile sets.
        RealmArticleConverter converter = new RealmArticleConverter();
        RealmList<RealmGroupItem> list = new RealmList<>();
        for (Article article : articles) {
            list.add(converter.toRealm(article));
        }
        return list;
    }

    /**
     * helper method to inflate db model into model version.
     */
    public static ArrayList<String> toStrings(RealmList<RealmString> realmStrings) {
        // Reads each RealmString's text. A null list throws, and null texts are copied as null
        // entries.
        ArrayList<String> items = new ArrayList<>();
        for (Iterator<RealmString> iterator = realmStrings.iterator(); iterator.hasNext(); ) {
            RealmString realmString = iterator.next();
            items.add(realmString.getText());
        }
        return items;
    }

    /**
     * helper method to inflate db model into model version.
     */
    public static List<Article> toArticles(Collection<RealmGroupItem> realmArticles) {
        // Accepts any Collection, so the RealmList of group members from TileSetConverter works
        // directly, and the result follows its iteration order.
        RealmArticleConverter converter = new RealmArticleConverter();
        List<Article> list = new ArrayList<>();
        for (RealmGroupItem realmArticle : realmArticles) {
            list.add(converter.toModel(realmArticle));
        }
        return list;
    }
}

/*
 * Wraps the RealmFeed that ArticleConverter builds for an article in a RealmGroupItem, which also
 * holds the redacted title as its summary and its own thumbnail tag. toModel unpacks the feed from
 * getSettings() and reapplies those two values.
 */
package pl.wp.android.news.data.converter;

import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.realm.entity.RealmGroupItem;
import pl.wp.android.news.data.model.Article;

public class RealmArticleConverter implements Converter<Article, RealmGroupItem> {

    private final static ArticleConverter articleConverter = new ArticleConverter();
    private final static ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    @Override
    public RealmGroupItem toRealm(Article model) {
        RealmFeed realmFeed = articleConverter.toRealm(model);
        RealmGroupItem realmGroupItem = new RealmGroupItem(realmFeed);
        realmGroupItem.setSummary(model.getTitleRedacted());
        realmGroupItem.setTag(thumbnailConverter.toRealm(model.getImage()));

        return realmGroupItem;
    }

    @Override
    public Article toModel(RealmGroupItem realmArticleRecord) {
        Article article = articleConverter.toModel(realmArticleRecord.getSettings());
        // These setters run after the feed is converted, so the item's summary and tag override
        // the redacted title and image read from the embedded feed.
        article.setRedactedTitle(realmArticleRecord.getSummary());
        article.setImage(thumbnailConverter.toModel(realmArticleRecord.getTag()));

        return article;
    }
}

/*
 * Maps an Article to a RealmFeed record and back, storing each article value in a feed slot whose
 * name differs from it (category id in timestamp, title in sourceName, url in description) and
 * reading the same slots back in toModel. Nested author, thumbnail, body, entity and string
 * collections go to AuthorConverter, ThumbnailConverter and the static helpers of
 * RealmListConverter. A change to one slot must be made in both directions.
 */
package pl.wp.android.news.data.converter;

import java.util.HashSet;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.realm.entity.RealmFeedBuilder;
import pl.wp.android.news.data.realm.RealmListConverter;

public class ArticleConverter implements Converter<Article, RealmFeed> {

    /**
     * Both converters hold no fields, so one static instance of each serves every call from every
     * ArticleConverter.
     */
    private static AuthorConverter authorConverter = new AuthorConverter();
    private static ThumbnailConverter thumbnailConverter = new ThumbnailConverter();

    @Override
    public RealmFeed toRealm(Article model) {
        // The author, type, body and entities must be non-null, because they are dereferenced or
        // iterated without a check. A null image becomes a null tag, and null tags give an empty
        // list. The type is saved by its enum name.
        return new RealmFeedBuilder()
                .withLink(authorConverter.toRealm(model.getAuthor()))
                .withItems(RealmListConverter.toRealmBodyElements(model.getBody()))
                .withTimestamp(model.getCategoryId())
                .withEntries(RealmListConverter.toRealmEntities(model.getEntities()))
                .withName(model.getId())
                .withTag(thumbnailConverter.toRealm(model.getImage()))
                .withEnabled(model.isLive())
                .withPosition(model.getOpinionCount())
                .withUrl(model.getOriginalId())
                .withCategory(model.getSource())
                .withTags(RealmListConverter.toRealmStrings(model.getTags()))
                .withExpiry(model.getTimestamp())
                .withSourceName(model.getTitle())
                .withColor(model.getTitleRedacted())
                .withLabel(model.getType().name())
                .withFlagged(model.isVideo())
                .withDescription(model.getUrl())
                .withExtraTags(RealmListConverter.toRealmStrings(model.getRelatedArticlesIds()))
                .build();

    }

    @Override
    public Article toModel(RealmFeed realmFeed) {
        // Related article ids come back through a HashSet, so duplicates collapse and stored order
        // is lost, while tags stay an ordered list. Every RealmList read here must be non-null,
        // since toStrings, toBodyElements and toEntities iterate it directly.
        return Article.newBuilder()
                .author(authorConverter.toModel(realmFeed.getLink()))
                .body(RealmListConverter.toBodyElements(realmFeed.getItems()))
                .categoryId(realmFeed.getTimestamp())
                .entities(RealmListConverter.toEntities(realmFeed.getEntries()))
                .id(realmFeed.getName())
                .image(thumbnailConverter.toModel(realmFeed.getTag()))
                .opinionCount(realmFeed.getPosition())
                .originalId(realmFeed.getUrl())
                .source(realmFeed.getCategory())
                .tags(RealmListConverter.toStrings(realmFeed.getTags()))
                .timestamp(realmFeed.getExpiry())
                .title(realmFeed.getSourceName())
                .titleRedacted(realmFeed.getColor())
                .type(Article.Type.fromString(realmFeed.getLabel()))
                .live(realmFeed.isEnabled())
                .url(realmFeed.getDescription())
                .relatedArticlesIds(new HashSet<>(RealmListConverter.toStrings(realmFeed.getExtraTags())))
                .build();
    }
}

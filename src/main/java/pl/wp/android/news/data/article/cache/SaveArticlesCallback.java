/*
 * Transaction body built by ArticleRepositoryImpl.saveArticles: it keeps the repository and the
 * articles until Realm calls execute, then calls saveArticlesIn with the transaction's Realm so
 * the writes belong to that transaction.
 */
package pl.wp.android.news.data.article.cache;

import java.util.Collection;

import io.realm.Realm;

final class SaveArticlesCallback implements Realm.Transaction {

    private final ArticleRepositoryImpl repository;

    private final Collection articles;

    private SaveArticlesCallback(ArticleRepositoryImpl repository, Collection articles) {
        this.repository = repository;
        this.articles = articles;
    }

    public static Realm.Transaction of(ArticleRepositoryImpl repository, Collection collection) {
        return new SaveArticlesCallback(repository, collection);
    }

    @Override
    public void execute(Realm realm) {
        repository.saveArticlesIn(articles, realm);
    }
}

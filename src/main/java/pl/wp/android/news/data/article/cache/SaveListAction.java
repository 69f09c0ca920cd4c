package pl.wp.android.news.data.article.cache;

import java.util.List;

import j.c.b_2;

/**
 * Routes every emitted list through saveNonEmpty, so null or empty results cause no write.
 */
final class SaveListAction implements b_2 {

    private final ArticleRepositoryImpl repository;

    private SaveListAction(ArticleRepositoryImpl repository) {
        this.repository = repository;
    }

    public static b_2 of(ArticleRepositoryImpl repository) {
        return new SaveListAction(repository);
    }

    @Override
    public void call(Object articles) {
        repository.saveNonEmpty((List) articles);
    }
}

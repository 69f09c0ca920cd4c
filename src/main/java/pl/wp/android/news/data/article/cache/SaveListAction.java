/*
 * Side-effect step for the doOnNext in fetchArticles: each list emitted by the request chain goes
 * to saveNonEmpty, which writes it only when it is non-null and non-empty.
 */
package pl.wp.android.news.data.article.cache;

import java.util.List;

import rx.functions.Action1;

final class SaveListAction implements Action1 {

    private final ArticleRepositoryImpl repository;

    private SaveListAction(ArticleRepositoryImpl repository) {
        this.repository = repository;
    }

    public static Action1 of(ArticleRepositoryImpl repository) {
        return new SaveListAction(repository);
    }

    @Override
    public void call(Object articles) {
        repository.saveNonEmpty((List) articles);
    }
}

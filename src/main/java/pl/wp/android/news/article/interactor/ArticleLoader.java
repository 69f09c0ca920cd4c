/*
 * Loads an ordered list of articles and hands it to a view, opening it at the position of a wanted
 * article id. Subclasses supply the source stream through createObservable, using getSource and
 * getArticleId. load shows progress and subscribes; a non-empty list goes to showArticles, while
 * an empty list, a null list or an error ends in the view's error state. setView must be called
 * before load, since every view call goes through the stored view.
 */
package pl.wp.android.news.article.interactor;

import java.util.List;

import rx.Observable;
import pl.wp.android.news.article.ArticleContracts;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;

public abstract class ArticleLoader {
    private ArticleContracts.ArticleRefreshListener callback;
    private String articleId;
    private ArticleContracts.ArticleView view;
    private ArticleContracts.ArticleRepository source;

    public ArticleLoader(String articleId, ArticleContracts.ArticleRefreshListener callback, ArticleContracts.ArticleRepository source) {
        this.callback = callback;
        this.source = source;
        this.articleId = articleId;
    }

    /**
     * Linear search by id. An id that matches no article yields 0, so the view opens at the first
     * article.
     */
    private int indexOfArticle(List<Article> orderedArticles, String id) {
        for (int i = 0; i < orderedArticles.size(); i++) {
            if (orderedArticles.get(i).getId().equals(id)) {
                return i;
            }
        }

        // article not found, default behaviour - show first on the list
        return 0;
    }

    protected abstract Observable<List<Article>> createObservable();

    private void onArticles(List<Article> orderedArticles) {
        view.hideError();
        // A null list is treated like an empty one, so both end in the error state rather than an
        // empty pager.
        if (orderedArticles != null && !orderedArticles.isEmpty()) {
            int index = indexOfArticle(orderedArticles, this.articleId);
            view.showArticles(orderedArticles, index);
        } else {
            showEmptyState();
        }
    }

    private void onError(Throwable throwable) {
        Logger.logException(throwable);
        showEmptyState();
    }

    private void showEmptyState() {
        view.showError();
    }

    public void load() {
        view.showProgress();
        // No scheduler is set here, so both callbacks run on whatever thread the subclass's stream
        // emits on.
        createObservable().subscribe(orderedArticles -> onArticles(orderedArticles), throwable -> onError(throwable));
    }

    public void setView(ArticleContracts.ArticleView view) {
        this.view = view;
    }

    public void notifyFinished() {
        callback.onRefresh();
    }

    protected ArticleContracts.ArticleRepository getSource() {
        return this.source;
    }

    protected String getArticleId() {
        return this.articleId;
    }

}

/*
 * Background job that fetches articles for every Category value through ArticleLoader, using a new
 * ArticleRepositoryImpl for each category.
 */
package pl.wp.android.news.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import rx.Observable;
import rx.schedulers.Schedulers;

import pl.wp.android.news.article.ArticleLoader;
import pl.wp.android.news.data.article.cache.ArticleRepositoryImpl;
import pl.wp.android.news.data.model.Category;

public class UpdateArticlesService extends JobService {

    private void fetchCategory(Category category) {
        ArticleLoader.loadArticles(new ArticleRepositoryImpl(), category, 0, 20);
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        // subscribeOn moves the whole sequence to one computation worker, so categories load one
        // after another, off the calling thread.
        Observable.from(Category.values()).subscribeOn(Schedulers.computation()).subscribe(category -> {
            fetchCategory(category);
        });
        // Returning false tells the dispatcher the job is finished, while the loading keeps
        // running on the computation scheduler.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to retry the job when it is stopped.
        return false;
    }
}

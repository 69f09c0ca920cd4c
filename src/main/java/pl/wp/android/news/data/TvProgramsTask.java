/*
 * Loads recommended TV programs, with no parameters. The cached list goes out flagged false. With
 * refresh, the web list is saved, and the list read back from the cache goes out flagged true.
 */
package pl.wp.android.news.data;

import java.util.List;

import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class TvProgramsTask extends AsyncExecutor.Task<List<TvProgramRecommended>> {

    final WeatherDataRepository repository;
    final boolean refresh;

	TvProgramsTask(WeatherDataRepository repository, String pMethodName, ResultCallback<List<TvProgramRecommended>> pCallback, boolean pRefresh) {
		repository.super(pMethodName, pCallback);
        this.repository = repository;
        refresh = pRefresh;
    }

    @Override
    public void compute(long pTaskId) throws Exception {

        List<TvProgramRecommended> results = repository.localDataSource.getRecommendedTvPrograms();
        notifySuccess(results, false);

        // Without refresh, compute ends after the single non-final delivery and makes no network
        // call.
        if(refresh) {
            results = repository.webService.getTvPrograms();
            repository.localDataSource.saveRecommendedTvPrograms(results);
            results = repository.localDataSource.getRecommendedTvPrograms();

            notifySuccess(results, true);
        }
    }
}

/*
 * Loads soccer results for one league and round. Cached results go out first, flagged false. With
 * refresh, the web results are saved under the same league and round and read back for a second
 * delivery flagged true.
 */
package pl.wp.android.news.data;

import java.util.List;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class SoccerResultsTask extends AsyncExecutor.Task<List<ResultSoccer>> {

    final WeatherDataRepository repository;
    final boolean refresh;
    final int round;
    final EnumLeague league;

	SoccerResultsTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<List<ResultSoccer>> pCallback, EnumLeague pLeague, int pRound, boolean pRefresh) {
		pRepository.super(pMethodName, pCallback);
		repository = pRepository;
        league =  pLeague;
        round = pRound;
        refresh = pRefresh;
    }

    @Override
    public void compute(long pTaskId) throws Exception {

        // The same league and round pair is used for the read, the fetch and the save, so both
        // deliveries refer to the requested round.
        List<ResultSoccer> results = repository.localDataSource.getSoccerResults(league,round);
        notifySuccess(results, false);

        if(refresh) {
            results = repository.webService.getResultSoccer(league,round);
            repository.localDataSource.saveSoccerResults(league,round, results);

            results = repository.localDataSource.getSoccerResults(league,round);
            notifySuccess(results, true);
        }
    }
}

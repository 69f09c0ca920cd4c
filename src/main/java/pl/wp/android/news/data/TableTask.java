/*
 * Loads a league table for one group. The cached table is delivered flagged false. With refresh,
 * the table is fetched from the web, saved under league and group, and the cached copy is
 * delivered flagged true.
 */
package pl.wp.android.news.data;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class TableTask extends AsyncExecutor.Task<Table>{

    final WeatherDataRepository repository;
    final Table.EnumGroup group;
    final boolean refresh;
    final EnumLeague league;

	TableTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<Table> pCallback, EnumLeague pLeague, Table.EnumGroup pGroup, boolean pRefresh) {
		pRepository.super(pMethodName, pCallback);
		repository = pRepository;
        league = pLeague;
        group = pGroup;
        refresh = pRefresh;
    }

    @Override
    public void compute(long pTaskId) throws Exception {

        Table results = repository.localDataSource.getTable(league,group);
        notifySuccess(results, false);

        if(refresh) {
            results = repository.webService.getTable(league,group);
            repository.localDataSource.saveTable(league,group,results);

            // The final delivery comes from the cache after the save, not directly from the web
            // object.
            results = repository.localDataSource.getTable(league,group);
            notifySuccess(results, true);
        }
    }
}

/*
 * Loads finance items grouped by string key, cache-first. The cached map for an int id is
 * delivered flagged false. With refresh, the web list fetched by the query string is stored under
 * that id, and the map is read again and delivered flagged true.
 */
package pl.wp.android.news.data;

import java.util.List;
import java.util.Map;

import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class FinancesTask extends AsyncExecutor.Task<Map<String, List<FinanceItem>>> {

    final WeatherDataRepository repository;
    /**
     * Holds the constructor's pId. It is the key for every cache read and save here.
     */
    final int category;
    final boolean refresh;
    /**
     * Holds the constructor's pCategory. Only the web request uses it.
     */
    final String query;

	FinancesTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<Map<String, List<FinanceItem>>> pCallback,int pId, boolean pRefresh,String pCategory) {
		pRepository.super(pMethodName, pCallback);
		repository = pRepository;
        category = pId;
        refresh = pRefresh;
        query = pCategory;
    }

    @Override
    public void compute(long pTaskId) throws Exception {

        Map<String, List<FinanceItem>> results = repository.localDataSource.getFinancesByCategory(category);
        notifySuccess(results, false);

        if(refresh) {
            List<FinanceItem> items = repository.webService.getFinances(query);
            repository.localDataSource.saveFinances(category,items);

            results = repository.localDataSource.getFinancesByCategory(category);
            notifySuccess(results, true);
        }
    }
}

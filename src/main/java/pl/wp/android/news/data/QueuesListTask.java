/*
 * Loads the queues list for one league. The cached copy is sent flagged false. When refresh is
 * set, the list is fetched from the web, saved under the league and read back, and that copy is
 * sent flagged true.
 */
package pl.wp.android.news.data;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class QueuesListTask extends AsyncExecutor.Task<QueuesList> {

    final WeatherDataRepository repository;
    final EnumLeague league;
    final boolean refresh;

	QueuesListTask(WeatherDataRepository repository, String pMethodName, ResultCallback<QueuesList> pCallback, EnumLeague pLeague, boolean pRefresh) {
		// Passes the repository as the enclosing instance that the inner Task class requires.
		repository.super(pMethodName, pCallback);
        this.repository = repository;
        league = pLeague;
        refresh = pRefresh;
	}

    @Override
    public void compute(long pTaskId) throws Exception {

        QueuesList list = repository.localDataSource.getQueues(league);
        notifySuccess(list, false);

        if(refresh) {
            list = repository.webService.getQueuesList(league);
            repository.localDataSource.saveQueues(league,list);

            list = repository.localDataSource.getQueues(league);

            notifySuccess(list, true);
        }
    }
}

/*
 * Adds a User-Agent header to every outgoing request, read from the data manager at send time, so
 * a changed value applies to the next request.
 */
package pl.wp.android.news.data.webservice;

import pl.wp.android.news.ApplicationWPNewsy;

import retrofit.RequestInterceptor;

public class UserAgentInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", ApplicationWPNewsy.getDataManager().getUserAgent());
    }
}

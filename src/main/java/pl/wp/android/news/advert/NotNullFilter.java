/*
 * Singleton Rx predicate that drops the null entries left when an advert produced no view, so the
 * collected list holds only real views.
 */
package pl.wp.android.news.advert;

import pl.wp.android.news.newsgrid.view.cell.NamedView;

final class NotNullFilter implements rx.functions.Func1 {

    private static final NotNullFilter INSTANCE = new NotNullFilter();

    private NotNullFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        NamedView namedView = (NamedView) o;
        return namedView != null;
    }
}

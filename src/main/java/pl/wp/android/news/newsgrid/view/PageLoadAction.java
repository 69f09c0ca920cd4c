/*
 * Rx success callback bound to one CategoryFragment, casting each emitted value to Integer and
 * passing it to that fragment's loadPage.
 */
package pl.wp.android.news.newsgrid.view;

import rx.functions.Action1;

final class PageLoadAction implements Action1 {

    private final CategoryFragment view;

    private PageLoadAction(CategoryFragment view) {
        this.view = view;
    }

    public static Action1 create(CategoryFragment view) {
        return new PageLoadAction(view);
    }

    @Override
    public void call(Object page) {
        view.loadPage((Integer) page);
    }
}

package pl.wp.android.news.newsgrid.view;

import j.c.f_2;

/**
 * Stateless filter that matches only the value 0. A null input throws when it is unboxed.
 */
final class ZeroIntegerPredicate implements f_2 {

    private static final ZeroIntegerPredicate INSTANCE = new ZeroIntegerPredicate();

    private ZeroIntegerPredicate() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object integer) {
        return ((Integer) integer) == 0;
    }
}

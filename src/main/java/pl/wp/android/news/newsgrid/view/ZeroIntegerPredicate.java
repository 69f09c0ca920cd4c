/*
 * Single shared Rx predicate that is true only for an Integer equal to zero; a null argument
 * throws on unboxing.
 */
package pl.wp.android.news.newsgrid.view;

import rx.functions.Func1;

final class ZeroIntegerPredicate implements Func1 {

    private static final ZeroIntegerPredicate INSTANCE = new ZeroIntegerPredicate();

    private ZeroIntegerPredicate() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object integer) {
        return ((Integer) integer) == 0;
    }
}

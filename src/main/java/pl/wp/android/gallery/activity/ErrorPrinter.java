package pl.wp.android.gallery.activity;

import j.c.b_2;

final class ErrorPrinter implements b_2 {
    private static final ErrorPrinter instance = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static b_2 getInstance() {
        return instance;
    }

    /**
     * The argument must be a Throwable; a null passes the cast but then fails on printStackTrace.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}

/*
 * Logger implementation that prints each exception's stack trace and reports it to Crashlytics,
 * while the tag-based message levels produce no output.
 */
package pl.wp.android.news.imageloader;

import com.crashlytics.android.Crashlytics;

/**
 * Proste rozwiązanie dla zapewnienia minimum
 */
public class CrashlyticsLogger extends Logger {
    @Override
    public void printException(Throwable throwable) {
        throwable.printStackTrace();
        Crashlytics.logException(throwable);
    }

    /**
     * Verbose through error messages are dropped here; printException is the only method with a
     * body.
     */
    @Override
    public void printVerbose(String tag, String what) {

    }

    @Override
    public void printDebug(String tag, String what) {

    }

    @Override
    public void printInfo(String tag, String what) {

    }

    @Override
    public void printWarning(String tag, String what) {

    }

    @Override
    public void printError(String tag, String what) {

    }
}

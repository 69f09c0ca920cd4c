/*
 * Static logging facade: callers use the log methods, which forward to the single Logger installed
 * with setLogger and do nothing while none is set. Subclasses supply the print methods that decide
 * where output goes. The Object overloads derive the tag from the caller's simple class name.
 */
package pl.wp.android.news.imageloader;

/**
 * Uniwersalny interfejs do logowania.
 * Metody statyczne używają instancji wstrzykniętego loggera, jesli nie został ustawiony do żaden nie jest.
 * Domyślnie nie wykonuje żadnych operacji gdy nie jest ustawiony żaden logger
 *
 * @see Logger#setLogger(Logger)
 */
public abstract class Logger {

    /**
     * Read by every static log method; null means logging is off.
     */
    private static Logger instance = null;

    /**
     * The tag is the simple class name of who, so an ActivityNewsGrid instance logs under
     * "ActivityNewsGrid". A null who throws NullPointerException even when no logger is set.
     */
    public static void logVerbose(Object who, String what) {
        logVerbose(who.getClass().getSimpleName(), what);
    }

    public static void logVerbose(String TAG, String what) {
        if (instance != null) {
            instance.printVerbose(TAG, what);
        }
    }

    public static void logException(Throwable throwable) {
        if (instance != null) {
            instance.printException(throwable);
        }
    }

    /**
     * Replaces any earlier logger; passing null turns all static logging back off.
     */
    public static void setLogger(Logger logger) {
        instance = logger;
    }

    public static void logDebug(Object who, String what) {
        logDebug(who.getClass().getSimpleName(), what);
    }

    public static void logDebug(String TAG, String what) {
        if (instance != null) {
            instance.printDebug(TAG, what);
        }
    }

    public static void logInfo(Object who, String what) {
        logInfo(who.getClass().getSimpleName(), what);
    }

    public static void logInfo(String TAG, String what) {
        if (instance != null) {
            instance.printInfo(TAG, what);
        }
    }

    public static void logWarning(Object who, String what) {
        logWarning(who.getClass().getSimpleName(), what);
    }

    public static void logWarning(String TAG, String what) {
        if (instance != null) {
            instance.printWarning(TAG, what);
        }
    }

    public static void logError(Object who, String what) {
        logError(who.getClass().getSimpleName(), what);
    }

    public static void logError(String TAG, String what) {
        if (instance != null) {
            instance.printError(TAG, what);
        }
    }

    /**
     * Each print method receives the calls forwarded by the matching static log method once this
     * instance is installed.
     */
    public abstract void printException(Throwable throwable);

    public abstract void printVerbose(String TAG, String what);

    public abstract void printDebug(String TAG, String what);

    public abstract void printInfo(String TAG, String what);

    public abstract void printWarning(String TAG, String what);

    public abstract void printError(String TAG, String what);
}

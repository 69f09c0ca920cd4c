package pl.melnolia.saggitarius.core;

/**
 * Stand-in for the Saggitarius ad SDK's settings singleton (an ad service, not rebuilt): the log
 * and advert-debug switches.
 */
public class Saggitarius {
    private static final Saggitarius sInstance = new Saggitarius();

    private boolean mIsLogsEnabled;
    private boolean mIsAdvertDebugEnabled;

    public static Saggitarius getInstance() {
        return sInstance;
    }

    public boolean isLogsEnabled() {
        return mIsLogsEnabled;
    }

    public void setIsLogsEnabled(boolean isLogsEnabled) {
        mIsLogsEnabled = isLogsEnabled;
    }

    public void setAdvertDebugEnbaled(boolean isAdvertDebugEnabled) {
        mIsAdvertDebugEnabled = isAdvertDebugEnabled;
    }
}

package pl.melnolia.saggitarius.core;

/**
 * Stand-in for the Saggitarius ad SDK's settings singleton (an ad service, not rebuilt): the log
 * switch, and the advert-debug switch, which the stand-in's plain adverts have no use for.
 */
public class Saggitarius {
    private static final Saggitarius sInstance = new Saggitarius();

    private boolean mIsLogsEnabled;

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
    }
}

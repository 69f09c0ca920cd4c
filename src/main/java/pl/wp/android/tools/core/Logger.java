/*
 * Tagged wrapper over android.util.Log. A call is logged only if logging is globally on, the
 * instance is enabled and, when filterByTag is set, the tag is in enabledTags. Loading the class
 * also replaces System.out, so printed strings are reported as log warnings.
 */
package pl.wp.android.tools.core;

import android.util.Log;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashSet;

public class Logger {

    static HashSet<String> enabledTags = new HashSet<>();
    static boolean filterByTag = false;
    private static boolean globallyEnabled = true;
    /**
     * Null means new loggers start enabled.
     */
    private static Boolean defaultEnabled = null;
    static {



        // Runs once, when the Logger class is initialized; from then on System.out.print(String)
        // goes to Log.w under the tag XdLog.
        System.setOut(new ConsoleRedirect(System.out));

    }


    private static int level = Log.INFO;
    private String tag;
    private boolean enabled = true;
    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forClass(Object loggerObject) {
        Logger logger = new Logger(loggerObject.getClass().getSimpleName());
        logger.setEnabled((defaultEnabled!=null) ? defaultEnabled : true);
        return logger;
    }

    public static Logger forTag(String tag) {
        Logger logger = new Logger(tag);
        logger.setEnabled((defaultEnabled!=null) ? defaultEnabled : true);
        return logger;
    }

    public static void setGlobalEnabled(boolean _globallyEnabled) {
        Logger.globallyEnabled = _globallyEnabled;
    }

    private boolean isLoggable(String tag) {

        // The checks run in order: global flag, instance flag, then tag filter, and with
        // filterByTag false every tag passes. The tag checked is the argument, which can differ
        // from the logger's own tag.
        return !globallyEnabled?false:(!enabled?false:(!filterByTag?true:enabledTags.contains(tag)));
    }

    public void debug(String tag, String message) {
        if (isLoggable(tag))
            Log.d(tag, message);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void debug(String message) {
        debug(tag, message);
    }

    public void info(String tag, String message) {
        if (isLoggable(tag))
            Log.i(tag, message);
    }


    public void info(String message) {
        info(tag, message);
    }

    public void warn(String tag, String message) {
        if (isLoggable(tag))
            Log.w(tag, message);
    }


    public void warn(String message) {
        warn(tag, message);
    }


    public void error(String tag, String message) {
        if (isLoggable(tag))
            Log.e(tag, message);
    }

    public void error(String message) {
        error(tag, message);
    }



    /**
     * Sends text printed to System.out to the Android log as warnings.
     */
    private static class ConsoleRedirect extends PrintStream {

        public ConsoleRedirect(OutputStream out) {
            super(out);
        }
        @Override
        synchronized public void print(String s) {
            // The wrapped stream receives nothing from this method; the text reaches only the
            // Android log.
            Log.w("XdLog",s+" - use Log for the logs dude!");
        }
    }
}

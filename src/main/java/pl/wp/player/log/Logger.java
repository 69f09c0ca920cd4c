/*
 * Holds one process-wide logger, created in the static initializer, that routes plain messages,
 * errors and warnings to a shared static sink. Each call forwards to that sink when one is set and
 * otherwise prints to standard output. setDelegate swaps the sink for all callers at once, so call
 * it before logging.
 */
package pl.wp.player.log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import pl.wp.player.PlayerException2;
import pl.wp.player.PlayerRuntimeException;

/**
 * Forwards log output to the configured sink, or prints it to stdout when no sink is set.
 */
public final class Logger implements LogSink {
    /**
     * Assigned by the constructor, which the static block runs once when the class loads.
     */
    public static Logger instance = null;
    /**
     * Static and shared: every caller sees the sink most recently passed to setDelegate, and null
     * means standard output.
     */
    private static LogSink delegate;

    private Logger() {
        instance = this;
    }

    static {
        new Logger();
    }

    public final void log(Object message) {
        // String.valueOf turns a null argument into the text "null", so the non-null check in
        // log(String) passes.
        log(String.valueOf(message));
    }


    @Override
    public void log(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        LogSink delegate = Logger.delegate;
        if (delegate != null) {
            delegate.log(message);
        } else {
            System.out.println(message);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void log(String message, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Throwable exception2 = exception;
        // The message and cause are wrapped as a warning, so they reach the sink's logWarning, not
        // its log method.
        logWarning(new PlayerRuntimeException(message, exception2));
    }

    public final void setDelegate(LogSink delegate) {
        Logger.delegate = delegate;
    }

    @Override
    public void logError(PlayerException2 error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        LogSink delegate = Logger.delegate;
        if (delegate != null) {
            delegate.logError(error);
        } else {
            // With no sink set, the error's toString is printed and its stack trace is not.
            System.out.println(error);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void logWarning(PlayerRuntimeException warning) {
        Intrinsics.checkParameterIsNotNull(warning, "warning");
        LogSink delegate = Logger.delegate;
        if (delegate != null) {
            delegate.logWarning(warning);
        } else {
            System.out.println(warning);
            Unit unit = Unit.INSTANCE;
        }
    }
}

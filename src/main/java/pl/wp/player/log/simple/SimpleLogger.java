package pl.wp.player.log.simple;

import android.util.Log;

import e.d.b.i_2;

import pl.wp.player.PlayerException;
import pl.wp.player.PlayerRuntimeException;
import pl.wp.player.log.LogSink;

/**
 * Logs to logcat only; nothing is reported elsewhere.
 */
public final class SimpleLogger implements LogSink {
    @Override
    public void log(String message) {
        i_2.b(message, "message");
        Log.i("SimpleLogger", message);
    }

    @Override
    public void logError(PlayerException error) {
        i_2.b(error, "error");
        Log.e("SimpleLogger", "error", (Throwable) error);
    }

    @Override
    public void logWarning(PlayerRuntimeException warning) {
        i_2.b(warning, "warning");
        // Warnings are logged with the throwable alone, with no message text.
        Log.w("SimpleLogger", (Throwable) warning);
    }
}

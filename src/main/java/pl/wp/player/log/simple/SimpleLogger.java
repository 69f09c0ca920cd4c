/*
 * Writes player logs only to Android Logcat under one tag, with no remote reporting. It suits
 * setups that need local output only.
 */
package pl.wp.player.log.simple;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import pl.wp.player.PlayerException2;
import pl.wp.player.PlayerRuntimeException;
import pl.wp.player.log.LogSink;

public final class SimpleLogger implements LogSink {
    @Override
    public void log(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.i("SimpleLogger", message);
    }

    @Override
    public void logError(PlayerException2 error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        Log.e("SimpleLogger", "error", (Throwable) error);
    }

    @Override
    public void logWarning(PlayerRuntimeException warning) {
        Intrinsics.checkParameterIsNotNull(warning, "warning");
        // Only the throwable is passed, so the line has no separate message text beyond the
        // warning's own.
        Log.w("SimpleLogger", (Throwable) warning);
    }
}

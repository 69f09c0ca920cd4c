/*
 * Sends player logs to Android Logcat under one tag and also reports problems remotely. Errors go
 * to Crashlytics as logged exceptions. Warnings go to Answers as a custom event that carries the
 * warning's message and, when known, the message of its deepest cause. Plain messages stay in
 * Logcat only.
 */
package pl.wp.player.log.fabric;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import kotlin.jvm.internal.Intrinsics;

import rx.exceptions.Exceptions;

import pl.wp.player.PlayerException2;
import pl.wp.player.PlayerRuntimeException;
import pl.wp.player.log.LogSink;

public final class FabricLogger implements LogSink {
    @Override
    public void log(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.i("FabricLogger", message);
    }

    @Override
    public void logError(PlayerException2 error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        Log.e("FabricLogger", "error", (Throwable) error);
        // Along with the Logcat line, the error is recorded in Crashlytics.
        Crashlytics.logException((Throwable) error);
    }

    @Override
    public void logWarning(PlayerRuntimeException warning) {
        Intrinsics.checkParameterIsNotNull(warning, "warning");
        Log.w("FabricLogger", "warning", (Throwable) warning);
        // Each warning becomes one Answers event, built freshly for each call.
        Answers.getInstance().logCustom(buildWarningEvent(warning));
    }

    private final CustomEvent buildWarningEvent(PlayerRuntimeException warning) {
        CustomEvent $receiver = new CustomEvent("WPPlayer Warning");
        CustomEvent customEvent = $receiver;
        // The warning's own message is always attached, even when it is null.
        customEvent.putCustomAttribute("message", warning.getMessage());
        // For a warning wrapping an IOException with message "reset", the cause attribute becomes
        // "reset".
        String str = describeCause((Throwable) warning);
        // The cause attribute is left out when the deepest cause has no message.
        if (str != null) {
            CustomEvent customEvent2 = (CustomEvent) customEvent.putCustomAttribute("cause", str);
        }
        return $receiver;
    }

    /**
     * Returns the message of the throwable that Exceptions.getFinalCause gives for the receiver; the message may be
     * null.
     */
    private final String describeCause(Throwable $receiver) {
        Throwable rootCause = Exceptions.getFinalCause((Throwable) $receiver);
        return rootCause.getMessage();
    }
}

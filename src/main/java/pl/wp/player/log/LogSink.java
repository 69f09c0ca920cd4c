/*
 * Defines the four calls a logging backend must handle.
 */
package pl.wp.player.log;

import pl.wp.player.PlayerException2;
import pl.wp.player.PlayerRuntimeException;

public interface LogSink {
    void log(String message);

    void logError(PlayerException2 error);

    void logWarning(PlayerRuntimeException warning);
}

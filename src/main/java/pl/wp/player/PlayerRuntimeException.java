/*
 * An unchecked exception that carries a message together with its underlying cause.
 */
package pl.wp.player;

public final class PlayerRuntimeException extends RuntimeException {

    public PlayerRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

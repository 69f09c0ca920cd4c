/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package pl.wp.player;

public final class PlayerException extends RuntimeException {
}

package pl.wp.player;

/**
 * Signals an Exo media error.
 */
public final class ExoMediaException extends PlayerErrorException {

  public ExoMediaException() {
    super("Exo media error.");
  }
}

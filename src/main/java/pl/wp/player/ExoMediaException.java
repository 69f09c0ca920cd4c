package pl.wp.player;

/**
 * Signals an Exo media error.
 */
public final class ExoMediaException extends PlayerException2 {

  public ExoMediaException() {
    super("Exo media error.");
  }
}

package pl.melnolia.saggitarius.handler;

/**
 * Stand-in for the Saggitarius ad SDK's advert click handler (an ad service, not rebuilt); the
 * factories only pass it on, and the stand-in advert hands them none.
 */
public interface SaggitariusAdvertClickHandler {
}

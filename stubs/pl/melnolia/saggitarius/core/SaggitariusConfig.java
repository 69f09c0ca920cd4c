package pl.melnolia.saggitarius.core;

/**
 * Stand-in for the Saggitarius ad SDK's advert settings (an ad service, not rebuilt); the factories
 * only pass it on.
 */
public class SaggitariusConfig {
}

package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeVideoBreak factory (an ad service, not rebuilt): a plain
 * advert block.
 */
public class AdvertTypeVideoBreak extends PlainAdvertFactory {
}

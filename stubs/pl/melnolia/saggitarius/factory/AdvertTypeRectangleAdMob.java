package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeRectangleAdMob factory (an ad service, not rebuilt): a plain
 * advert block.
 */
public class AdvertTypeRectangleAdMob extends PlainAdvertFactory {
}

package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeInterstitialInGallery factory (an ad service, not rebuilt): a plain
 * advert block.
 */
public class AdvertTypeInterstitialInGallery extends PlainAdvertFactory {
}

package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeInterstitialStandard factory (an ad service, not rebuilt): a plain
 * advert block.
 */
public class AdvertTypeInterstitialStandard extends PlainAdvertFactory {
}

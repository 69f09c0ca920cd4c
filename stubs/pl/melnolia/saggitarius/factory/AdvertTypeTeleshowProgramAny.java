package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeTeleshowProgramAny factory (an ad service, not rebuilt): a plain
 * advert block.
 */
public class AdvertTypeTeleshowProgramAny extends PlainAdvertFactory {
}

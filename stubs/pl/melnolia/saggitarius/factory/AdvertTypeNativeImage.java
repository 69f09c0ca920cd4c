package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeNativeImage factory (an ad service, not rebuilt): the
 * SDK's own native factory fills the caller's layout; it has no layout of its own.
 */
public class AdvertTypeNativeImage extends ANativeFactory {

    @Override
    public IAdvertViewConfig getDefaultConfig() {
        return null;
    }
}

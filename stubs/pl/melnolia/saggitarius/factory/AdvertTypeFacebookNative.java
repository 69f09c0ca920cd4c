package pl.melnolia.saggitarius.factory;

/**
 * Stand-in for the Saggitarius ad SDK's AdvertTypeFacebookNative factory (an ad service, not rebuilt): the
 * SDK's own native factory fills the caller's layout; it has no layout of its own.
 */
public class AdvertTypeFacebookNative extends ANativeFactory {

    @Override
    public IAdvertViewConfig getDefaultConfig() {
        return null;
    }
}

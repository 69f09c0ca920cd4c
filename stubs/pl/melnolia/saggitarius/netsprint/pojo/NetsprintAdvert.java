package pl.melnolia.saggitarius.netsprint.pojo;

/**
 * Stand-in for the Saggitarius ad SDK's Netsprint answer (an ad service, not rebuilt): a
 * NetsprintNative or a BuisnessClickRectangle. The stand-in advert sends none.
 */
public class NetsprintAdvert {
    private Object advert;

    public Object getAdvert() {
        return advert;
    }
}

package pl.melnolia.saggitarius.utils;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.pojo.Response;

/**
 * Stand-in for the Saggitarius ad SDK's per-slot answer (an ad service, not rebuilt): the advert
 * request, the slot and that slot's response.
 */
public class OnAdBundle {
    private final SaggitariusAdvert saggitariusAdvert;
    private final String slot;
    private final Response response;

    public OnAdBundle(SaggitariusAdvert saggitariusAdvert, String slot, Response response) {
        this.saggitariusAdvert = saggitariusAdvert;
        this.slot = slot;
        this.response = response;
    }

    public SaggitariusAdvert getSaggitariusAdvert() {
        return saggitariusAdvert;
    }

    public String getSlot() {
        return slot;
    }

    public Response getResponse() {
        return response;
    }
}

package pl.melnolia.saggitarius.constructor;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.melnolia.saggitarius.factory.IAdvertViewConfig;
import pl.melnolia.saggitarius.pojo.Content;
import pl.melnolia.saggitarius.pojo.Response;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.melnolia.saggitarius.utils.AdBundle;
import pl.melnolia.saggitarius.utils.OnAdBundle;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for the Saggitarius ad SDK's advert request (an ad service, not rebuilt). No ad server
 * is asked: each slot that the request's slots config names is answered with one plain ad of the
 * first type the slot allows, built from the request (site, size), and its view is made by that
 * type's factory, so that the app's advert code runs.
 */
public class SaggitariusAdvert {

    private static final String TAG = "SaggitariusAdvert";

    /** The answer to one request: a response per slot. */
    public static class AdvertResponse {
        private final Map<String, Response> slots = new LinkedHashMap<>();

        public Map<String, Response> getSlots() {
            return slots;
        }
    }

    private final AdBundle mAdBundle;
    private final AdvertResponse mResponse = new AdvertResponse();

    private SaggitariusAdvert(AdBundle adBundle) {
        mAdBundle = adBundle;
        if (adBundle.getSlotsConfig() == null) {
            return;
        }
        for (Map.Entry<String, EnumSet<AdvertType.ADVERT_TYPE>> slot : adBundle.getSlotsConfig().entrySet()) {
            if (slot.getValue() == null || slot.getValue().isEmpty()) {
                continue;
            }
            ArrayList<Content> content = new ArrayList<>();
            content.add(new Content("<html><body style=\"margin:0;background:#FFE082;color:#3E2723\"><p>Reklama</p><p>"
                    + adBundle.getSiteUrl() + "</p></body></html>", "Reklama: " + adBundle.getSiteUrl(),
                    "https://" + adBundle.getSiteUrl() + "/", adBundle.getWidth(), adBundle.getHeight()));
            Response response = new Response();
            response.setType(slot.getValue().iterator().next().getAdvertTypeId());
            response.setSlot(slot.getKey());
            response.setContent(content);
            mResponse.getSlots().put(slot.getKey(), response);
        }
    }

    /**
     * Emits one bundle per answered slot, then completes, on the main thread once the caller has
     * gone on, as a server's answer arrives; a request that names no slot gets one answer with no
     * advert.
     */
    public static Observable<OnAdBundle> SagittaRXiusAdvert(final AdBundle adBundle) {
        return Observable.defer(() -> {
            SaggitariusAdvert advert = new SaggitariusAdvert(adBundle);
            List<OnAdBundle> bundles = new ArrayList<>();
            for (Map.Entry<String, Response> slot : advert.mResponse.getSlots().entrySet()) {
                bundles.add(new OnAdBundle(advert, slot.getKey(), slot.getValue()));
            }
            if (adBundle.getSlotsConfig() == null || adBundle.getSlotsConfig().isEmpty()) {
                bundles.add(new OnAdBundle(advert, null, null));
            }
            return Observable.from(bundles);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public AdvertResponse getResponse() {
        return mResponse;
    }

    /**
     * The slot's advert view, made by its type's factory, or null when the slot has no answer or
     * the factory can't make one (e.g. a native type with no view config).
     */
    public View getAdvertView(String slot, IAdvertViewConfig config) {
        return makeView(slot, null, config);
    }

    /**
     * Adds the slot's advert view to the parent, in place of the one shown there before; a tap on
     * it closes it again.
     */
    public void showAdvert(String slot, final ViewGroup parent) {
        View view = makeView(slot, parent, null);
        if (view != null) {
            parent.removeView(parent.findViewWithTag(TAG));
            view.setTag(TAG);
            view.setOnClickListener(v -> parent.removeView(v));
            parent.addView(view);
        }
    }

    private View makeView(String slot, ViewGroup container, IAdvertViewConfig config) {
        Response response = mResponse.getSlots().get(slot);
        if (response == null || response.getTypeEnum().getFactoryClass() == null) {
            return null;
        }
        try {
            return response.getTypeEnum().getFactoryClass().newInstance()
                    .makeAdvertView(mAdBundle.getContext(), response, null, container, config, null);
        } catch (Exception e) {
            Log.w(TAG, "no view for slot " + slot + ": " + e);
            return null;
        }
    }
}

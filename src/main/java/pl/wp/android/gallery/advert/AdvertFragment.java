/*
 * Shows one gallery page that holds an advert. onCreateView inflates the layout and, when an
 * entity was supplied, builds an AdBundle and subscribes to the SaggitariusAdvert Rx stream. A
 * loaded result is checked for slot "002": if present and its type is among the entity's handled
 * adverts it is shown in the page's gallery view; otherwise, and on any stream error, the hosting
 * ActivityGallery is asked to remove this entity's page. The subscription is cancelled in
 * onDestroyView.
 */
package pl.wp.android.gallery.advert;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.pojo.Response;
import pl.melnolia.saggitarius.utils.AdBundle;
import pl.melnolia.saggitarius.utils.OnAdBundle;
import pl.wp.android.R;
import pl.wp.android.gallery.activity.ActivityGallery;
import pl.wp.android.gallery.model.EntityAdvert;
import rx.Subscription;

public class AdvertFragment extends Fragment {

    private ViewGroup container;
    /**
     * Set by newInstance for the fragment it returns only.
     */
    private EntityAdvert entity;

    private Subscription subscription;

    public static AdvertFragment newInstance(final EntityAdvert entity) {
        final AdvertFragment fragment = new AdvertFragment();
        fragment.entity = entity;
        return fragment;
    }

    /**
     * Only called with a non-null entity; the request is fixed at 300×300 with no override URL.
     */
    private void loadAdvert(final ViewGroup container) {
        AdBundle adBundle = new AdBundle.Builder().withRekId(entity.getRekid()).withOverrideUrl(null).withContext(getActivity()).withWidth(300).withHeight(300).withSiteUrl("wp.pl").withRekId(entity.getRekid()).build();
        // Three callbacks are passed: the first receives the loaded bundle, the second a Throwable
        // that is logged before the page is removed, and the third runs on completion.
        subscription = SaggitariusAdvert.SagittaRXiusAdvert(adBundle).subscribe(new rx.functions.Action1() {
                @Override
                public void call(final Object adBundle) {
                    onAdBundleLoaded(container, (OnAdBundle) adBundle);
                }
            }, new rx.functions.Action1() {
                @Override
                public void call(final Object thr) {
                    final Throwable throwable = (Throwable) thr;
                    Log.i("FragmentGalleryAdvert", "error: " + throwable);
                    notifyActivity();
                }
            }, new rx.functions.Action0() {
                @Override
                public void call() {
                    Log.i("FragmentGalleryAdvert", "loadAd: completed!");
                }
            });
    }

    private void showAdvertOrFallback(final SaggitariusAdvert advert, final Response response, final ViewGroup v) {
        // Falls back when the slot yields a null response or a type this entity does not handle.
        if (response == null || !entity.getHandledAdverts().contains(response.getTypeEnum())) {
            notifyActivity();
        } else {
            final ViewGroup gallery = (ViewGroup) v.findViewById(R.id.fragment_gallery_advert);
            // The inflated layout must contain fragment_gallery_advert for the advert to have a
            // target view.
            advert.showAdvert("002", gallery);
        }
    }

    public void notifyActivity() {
        // The cast requires the host to be an ActivityGallery; when the fragment is detached
        // getActivity returns null and nothing is removed.
        final ActivityGallery activity = (ActivityGallery)getActivity();
        if (activity != null) {
            activity.removeAdvert(entity);
        }
    }

    void onAdBundleLoaded(final ViewGroup galleryContianer, final OnAdBundle adBundle) {
        SaggitariusAdvert advert = adBundle.getSaggitariusAdvert();
        // Looks up slot "002" in the loaded advert's response; the result, possibly null, decides
        // between showing and falling back.
        Response response = advert.getResponse().getSlots().get("002");
        showAdvertOrFallback(advert, response, galleryContianer);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so no parent supplies layout params for the root view.
        View viewGroup = inflater.inflate(R.layout.fragment_gallery_advert, null);
        this.container = (ViewGroup) viewGroup;

        // entity is not written to any bundle, so after the system recreates this fragment it is
        // null and no advert is requested.
        if (entity != null) {
            loadAdvert((ViewGroup) viewGroup);
        }

        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only calls super; nothing of the entity is written to outState.
        super.onSaveInstanceState(outState);
    }
}

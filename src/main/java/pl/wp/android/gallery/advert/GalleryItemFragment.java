/*
 * Shows one zoomable gallery image. newInstance derives the image URL through
 * ImageResizer.cropResolution and retains the fragment across configuration changes; the URL is
 * also written to saved state and read back in onCreateView. The image is loaded through the
 * ImageLoader singleton with a gallery placeholder, and zoom changes and taps are forwarded to
 * ActivityGallery to hide or toggle the description.
 */
package pl.wp.android.gallery.advert;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.wp.android.R;
import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.gallery.activity.ActivityGallery;
import pl.wp.android.gallery.component.TouchableImageView;
import pl.wp.android.gallery.manager.ImageResizer;
import pl.wp.android.gallery.model.Entity;

public class GalleryItemFragment extends Fragment {

    private static final String BUNDLE_URL = "BUNDLE_URL";

    private String imageUrl;
    private TouchableImageView imageView;
    private View rootView;

    public static GalleryItemFragment newInstance(final Entity entity) {
        final GalleryItemFragment fragment = new GalleryItemFragment();
        fragment.imageUrl = ImageResizer.getInstance().cropResolution(entity.getUrl());
        // Retaining keeps this object, and its imageUrl field, through activity recreation on a
        // configuration change.
        fragment.setRetainInstance(true);
        return fragment;
    }

    private void bindViews(final View rootView) {
        imageView = (TouchableImageView) rootView.findViewById(R.id.layout_fragment_gallery_image);

        imageView.setOnZoomListener(new TouchableImageView.OnZoomListener() {
            @Override
            public void onZoomStart() {
            }

            @Override
            public void onZoomStateChanged(final boolean isReset) {
                // isReset is passed straight on as the hidden flag; the zoom start and end
                // callbacks do nothing.
                final ActivityGallery activity = (ActivityGallery) getActivity();
                if (activity != null) {
                    activity.setDescriptionHidden(isReset);
                }
            }

            @Override
            public void onZoomEnd() {
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ActivityGallery activity = (ActivityGallery) getActivity();
                if (activity != null) {
                    // Each tap passes the current zoom state along with the toggle request.
                    activity.toggleDescription(imageView.isZoomed());
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved URL takes precedence over the field, covering recreation where the field was
            // not kept.
            imageUrl = savedInstanceState.getString(BUNDLE_URL);
        }

        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        bindViews(rootView);

        // Null or blank URLs skip loading, so no image request is made for this view.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            // ImageLoader.init must have run first or getInstance throws; with ImageLoaderImpl the
            // load is skipped when this fragment is not added or its activity is finishing.
            ImageLoader.getInstance().load(this, imageUrl).placeholder(R.drawable.placeholder_gallery).into(imageView);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null URL is stored as is when none was set.
        outState.putString(BUNDLE_URL, imageUrl);
    }
}

/*
 * Shows one gallery page that plays a video clip in a NativePlayerBasic. The entity and rekId come
 * from arguments set by newInstance, and rekId is also written to saved state. onCreateView builds
 * the player, hooks it to the activity when the activity implements IOnPlayerEventsListener, adds
 * it to the container, sets the clip URL and applies orientation margins. Pause, resume and loss
 * of user visibility are forwarded to the player, and the listener is cleared on detach.
 */
package pl.wp.android.gallery.advert;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pl.melnolia.saggitarius.customcomponent.player.NativePlayerBasic;
import pl.melnolia.saggitarius.customcomponent.player.NativePlayerController;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.AOnPlayerEventsListener;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnPlayerEventsListener;
import pl.melnolia.saggitarius.statistics.wrapper.PlayerDataWrapper;
import pl.wp.android.R;
import pl.wp.android.gallery.model.Entity;

public class VideoFragment extends Fragment {

    /**
     * Null until onCreateView, so applyMargins does nothing on a configuration change before the
     * view exists.
     */
    private ViewGroup container;
    /**
     * A new player is built in each onCreateView; null before the first one.
     */
    private NativePlayerBasic player;
    private Entity entity;
    private int rekId;

    public static VideoFragment newInstance(final Entity entity, final int rekId) {
        final VideoFragment fragment = new VideoFragment();
        final Bundle bundle = new Bundle();
        // Both go through arguments, so each page keeps its own entity and both survive fragment
        // recreation.
        bundle.putSerializable("entity", entity);
        bundle.putInt("rekid", rekId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private IOnPlayerEventsListener playerListener = new AOnPlayerEventsListener() {

        @Override
        public void onFullscreen(final NativePlayerController player, final boolean fullscreen) {

        }

        @Override
        public void onMaterialFirstPlay(final NativePlayerController player, final PlayerDataWrapper playerDataWrapper) {

        }
    };

    /**
     * In landscape, each side gets screenWidthDp − 1.5 × screenHeightDp. For example, 800×360
     * gives 260 dp per side, converted to pixels. The value is clamped to 0 when the width is below
     * 1.5 × height. The container's parent must use LinearLayout params, or the cast throws.
     */
    private void applyMargins(final Configuration configuration) {
        if (container != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final float height = configuration.screenHeightDp * 1.5f;
                final int margin = (int)(Math.max(0f, configuration.screenWidthDp - height)
                        * container.getResources().getDisplayMetrics().density);
                ((LinearLayout.LayoutParams)container.getLayoutParams()).setMargins(margin, 0, margin, 0);
            } else {
                ((LinearLayout.LayoutParams)container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // On the first attach player is still null; the listener is set here only when a fragment
        // that already built its player is attached again.
        if (player != null) {
            if (activity instanceof IOnPlayerEventsListener) {
                player.setOnPlayerEventsListener((IOnPlayerEventsListener)activity);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs when the host handles configuration changes itself instead of being recreated, so
        // the margins follow the new orientation.
        applyMargins(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as newInstance does; otherwise getArguments returns null and this
        // throws.
        entity = (Entity) getArguments().getSerializable("entity");
        // Saved state wins over arguments; both hold the same value because onSaveInstanceState
        // writes this field, and 0 is the default when absent.
        rekId = (savedInstanceState == null)
            ? this.getArguments().getInt("rekid", 0)
            : savedInstanceState.getInt("rekid", 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_gallery_video, null);
        // Must exist in the layout and sit in a LinearLayout, since applyMargins casts its params
        // to LinearLayout.LayoutParams.
        this.container = (ViewGroup) view.findViewById(R.id.fragment_gallery_video_container);

        final Context context = inflater.getContext();
        // The player fills the container's width and takes its own height.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        player = new NativePlayerBasic(context);
        // rekId is passed as text, so 1234 becomes "1234" and a missing value "0".
        player.setRekId(String.valueOf(rekId));
        final Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof IOnPlayerEventsListener) {
                player.setOnPlayerEventsListener((IOnPlayerEventsListener)activity);
            }
        }

        player.setLayoutParams(params);
        this.container.addView(player);
        // entity is read in onCreate; a null entity makes this call throw.
        player.setVideoClipUrl(entity.getUrl());
        // Applied after the player is added, using the current configuration so the first layout
        // already matches the orientation.
        applyMargins(getResources().getConfiguration());

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (player != null) {
            // Stops the player calling back into an activity the fragment has left.
            player.setOnPlayerEventsListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.onAppPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (player != null) {
            player.onAppResumed();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putInt("rekid", rekId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // player can be null if the hint arrives before onCreateView; becoming visible again does
        // not resume playback here, only onResume does.
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser && player != null) {
            player.onAppPaused();
        }
    }
}

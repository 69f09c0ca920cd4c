/*
 * Switches the activity window in and out of fullscreen as the player UI hides and shows, then
 * runs a caller's callback for each. onHide sets the fullscreen window flag and hides the system
 * bars before running the hide callback; onShow clears the flag and resets system UI visibility to
 * zero, then runs the restore callback.
 */
package pl.wp.player;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Fullscreen UI controller for the video Player.
 * If you want to be notified when the UI state changes, provide your own Callbacks
 * using relevant constructor.
 *
 */
public class FullscreenController implements PlayerControls.UiVisibilityListener {

    private final Activity activity;
    private final HideUiCallback hideUi;
    private final RestoreUiCallback restoreUi;

    public interface HideUiCallback {
        void run();

        final class HideUiCallbacks {
            public static void noOp(HideUiCallback cb) {}
        }
    }

    public interface RestoreUiCallback {
        void run();

        final class RestoreUiCallbacks {
            public static void noOp(RestoreUiCallback cb) {}
        }
    }

    /**
     * Both callbacks are run directly by onHide and onShow, so they must not be null.
     */
    public FullscreenController(final Activity activity, final HideUiCallback hideUi,
                                final RestoreUiCallback restoreUi) {
        this.activity = activity;
        this.hideUi = hideUi;
        this.restoreUi = restoreUi;
    }

    private void hideSystemUi() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From KitKat on, sticky immersive mode also hides the navigation bar and lets bars show
        // briefly after a swipe; earlier versions only hide the status bar with a stable layout.
        int visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        activity.getWindow().
                getDecorView().
                setSystemUiVisibility(visibility);
    }

    private void showSystemUi() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Zero clears all system UI flags that hideSystemUi set.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Override
    public void onHide() {
        hideSystemUi();
        hideUi.run();
    }

    @Override
    public void onShow() {
        showSystemUi();
        restoreUi.run();
    }
}

/*
 * Adds orientation handling to the fullscreen controller: the activity's requested orientation is
 * saved and forced to landscape on hide, and the saved value is put back on show.
 */
package pl.wp.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Fullscreen UI controller for the video Player.
 * Upon hide orientation of the activity is set to the {@link ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE landscape mode}.
 *
 */
public class LandscapeFullscreenController extends FullscreenController {

    /**
     * Kept here because the parent's activity field is private.
     */
    private final Activity activity;
    private int previousOrientation;

    public LandscapeFullscreenController(final Activity activity) {
        this(activity,
                new HideUiCallback() {
                    @Override
                    public void run() {
                        HideUiCallbacks.noOp(this);
                    }
                },
                new RestoreUiCallback() {
                    @Override
                    public void run() {
                        RestoreUiCallbacks.noOp(this);
                    }
                }
        );
    }

    public LandscapeFullscreenController(final Activity activity, final HideUiCallback hideUi, final RestoreUiCallback restoreUi) {
        super(activity, hideUi, restoreUi);
        this.activity = activity;
        // So an onShow before any onHide requests unspecified orientation.
        this.previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    @Override
    public void onHide() {
        // Read before forcing landscape; two onHide calls in a row would save landscape itself, so
        // the later onShow would keep landscape.
        previousOrientation = activity.getRequestedOrientation();
        super.onHide();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.setRequestedOrientation(previousOrientation);
    }
}

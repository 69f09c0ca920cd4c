/*
 * A three-state toggle for UI visibility. switchState notifies the listener and returns the next
 * state, alternating between ON and OFF. DISABLED stays as it is and never calls the listener.
 */
package pl.wp.player.state;

import pl.wp.player.PlayerControls;

public enum ToggleState {

    ON {
        @Override
        public ToggleState switchState(PlayerControls.UiVisibilityListener callback) {
            callback.onShow();
            return OFF;
        }
    },
    OFF {
        @Override
        public ToggleState switchState(PlayerControls.UiVisibilityListener callback) {
            callback.onHide();
            return ON;
        }
    },
    DISABLED {
        @Override
        public ToggleState switchState(PlayerControls.UiVisibilityListener callback) {
            return DISABLED;
        }
    };

    public static ToggleState forCallback(PlayerControls.UiVisibilityListener callback) {
        // A null listener yields DISABLED, the only state whose switchState doesn't call it.
        return callback == null ? DISABLED : OFF;
    }

    public abstract ToggleState switchState(PlayerControls.UiVisibilityListener callback);

}

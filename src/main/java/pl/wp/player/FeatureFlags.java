/*
 * Holds a single flag that PlayerBuilder reads as its playback flag default.
 */
package pl.wp.player;

public class FeatureFlags {
    private static boolean enabled = false;

    static boolean isEnabled() {
        return enabled;
    }
}

/*
 * Holds one enabled flag. disabled() leaves this instance unchanged and returns a new flag set to
 * false, and the Companion object carries no members of its own.
 */
package pl.wp.player.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackFlag {

    public static final Companion Companion = new Companion(null);
    private final boolean enabled;

    public PlaybackFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final PlaybackFlag disabled() {
        return new PlaybackFlag(false);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Events the control panel emits through getPlayerEvents: seven field-less kinds plus Seek, which
 * carries a target position in milliseconds. None of them overrides equals, so consumers tell
 * events apart by type, and two Start objects are not equal.
 */
package pl.wp.player.view.controls;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlayerEvent {
    
    public static final class Start extends PlayerEvent {
        public Start() {
            super();
        }
    }
    
    public static final class Stop extends PlayerEvent {
        public Stop() {
            super();
        }
    }
    
    public static final class Pause extends PlayerEvent {
        public Pause() {
            super();
        }
    }
    
    public static final class Resume extends PlayerEvent {
        public Resume() {
            super();
        }
    }
    
    public static final class Finish extends PlayerEvent {
        public Finish() {
            super();
        }
    }
    
    public static final class Seek extends PlayerEvent {
        private final long positionInMillis;
        
        public final long getPositionInMillis() {
            return positionInMillis;
        }
        
        /**
         * The position is stored as given, with no check against zero, negative values or the clip
         * length.
         */
        public Seek(long positionInMillis) {
            super();
            this.positionInMillis = positionInMillis;
        }
    }
    
    public static final class Complete extends PlayerEvent {
        public Complete() {
            super();
        }
    }
    
    public static final class Error extends PlayerEvent {
        public Error() {
            super();
        }
    }
    
    /**
     * Public route to the private no-argument constructor; the marker argument is ignored and may
     * be null.
     */
    public PlayerEvent(DefaultConstructorMarker marker) {
        this();
    }
    
    private PlayerEvent() {
    }
}

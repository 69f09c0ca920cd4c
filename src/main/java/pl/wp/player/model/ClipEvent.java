/*
 * Playback events, each keyed to the name used to look up ad tracking URLs; fromString maps a name
 * back to its constant and returns Unsupported for any unknown name or null.
 */
package pl.wp.player.model;

public enum ClipEvent {

    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    Skip("skip"),
    Unsupported("");

    private final String name;

    ClipEvent(String name) {
        this.name = name;
    }

    /**
     * Throws NullPointerException when passed null, because equals is called on the argument.
     */
    public boolean is(String name) {
        return name.equals(this.name);
    }

    public static ClipEvent fromString(String name) {
        for (ClipEvent clipEvent : values()) {
            if (clipEvent.name.equals(name)) {
                return clipEvent;
            }
        }
        return Unsupported;
    }
}

package pl.melnolia.saggitarius.pojo.clip;

/**
 * The clip data document, {"clip": {...}}, as Gson reads it for a WPTVClip.
 */
public class WrappedWPTVClip {
    private WPTVClip clip;

    public WPTVClip getClip() {
        return this.clip;
    }
}

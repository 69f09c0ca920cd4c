package pl.melnolia.saggitarius.pojo.clip;

/**
 * The clip data document, {"clip": {...}}, as Gson reads it for a LiveClip.
 */
public class WrappedLiveClip {
    private LiveClip clip;

    public LiveClip getClip() {
        return this.clip;
    }
}

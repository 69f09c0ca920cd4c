package pl.melnolia.saggitarius.pojo.clip;

/**
 * The clip data document, {"clip": {...}}, as Gson reads it for a MaterialClip.
 */
public class WrappedMaterialClip {
    private MaterialClip clip;

    public MaterialClip getClip() {
        return this.clip;
    }
}

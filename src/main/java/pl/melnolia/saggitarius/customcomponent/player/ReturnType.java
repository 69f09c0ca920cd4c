package pl.melnolia.saggitarius.customcomponent.player;

/**
 * What a queue item or a clip holds. The ordinal goes into QueueItem's parcel, so new constants go
 * at the end.
 */
public enum ReturnType {
    None,
    Unknown,
    MaterialClip,
    LiveClip,
    WPTVClip,
    Linear,
    CompanionAd
}

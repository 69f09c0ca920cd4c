package pl.melnolia.saggitarius.customcomponent.player;

/**
 * The failures reported through IOnPlayerEventsListener.onError.
 */
public enum PlayerError {
    /** The clip host could not be reached. */
    CONNECTION_ERROR,
    /** The clip or VAST data could not be downloaded or read, or the clip is geo-blocked. */
    CANNOT_LOAD_DATA,
    /** No media could be set on the MediaPlayer. */
    CANNOT_PREPARE_MEDIA_PLAYER,
    /** Anything else, such as an unreadable ad duration. */
    UNKNOWN
}

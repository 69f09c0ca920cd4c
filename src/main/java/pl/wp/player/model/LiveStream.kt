package pl.wp.player.model

/**
 * Same fields as RegularClip, but equals() on a data class also compares type, so a LiveStream
 * never equals a RegularClip.
 */
data class LiveStream constructor(
    override val clipInfo: ClipInfo,
    override val clipUrls: ClipUrls
) : MainClip

package pl.wp.player.model

/**
 * A MainClip with the same fields as LiveStream; only the type tells the two apart.
 */
data class RegularClip constructor(
    override val clipInfo: ClipInfo,
    override val clipUrls: ClipUrls
) : MainClip

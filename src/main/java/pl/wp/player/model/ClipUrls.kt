package pl.wp.player.model

/**
 * Holds one clip's stream URLs at high and low quality.
 */
data class ClipUrls(
    val highQualityUrl: String,
    val lowQualityUrl: String
)

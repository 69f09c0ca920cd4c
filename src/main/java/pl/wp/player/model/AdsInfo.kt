/*
 * Pairs the ad clips to play with an optional segment-count limit.
 */
package pl.wp.player.model

internal data class AdsInfo(
    val maxSegmentCount: Int?,
    val ads: List<Clip>
)

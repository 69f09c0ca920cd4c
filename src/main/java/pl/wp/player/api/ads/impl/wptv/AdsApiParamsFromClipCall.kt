/*
 * Groups four integer values into one immutable data class with value-based equality and copying.
 */
package pl.wp.player.api.ads.impl.wptv

data class AdsApiParamsFromClipCall(
    val duration: Int,
    val minage: Int,
    val drastic: Int,
    val mid: Int
)

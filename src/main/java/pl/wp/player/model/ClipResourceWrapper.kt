/*
 * Bundles a main clip with ad API parameters taken from the clip call.
 */
package pl.wp.player.model

import pl.wp.player.api.ads.impl.wptv.AdsApiParamsFromClipCall

internal data class ClipResourceWrapper(
    val mainClip: MainClip,
    val adsApiParamsFromClipCall: AdsApiParamsFromClipCall
)

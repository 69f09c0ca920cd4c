/*
 * Holds an audio midroll ad and answers the Advertisement, Clip and Segmented getters straight
 * from its constructor values, with only tracking lookups and layout adding logic.
 */
package pl.wp.player.model

import pl.wp.player.util.NonNullUtils
import pl.wp.player.view.controls.ClipLayoutInitData

data class MidrollAudio constructor(
    private val clipUrls: List<String>,
    private val trackingEventUrls: Map<ClipEvent, List<String>>,
    private val adPool: String?,
    private val segmentCount: Int?
) : Advertisement, Clip, Segmented {

    override fun getResourceUrls(): List<String> = clipUrls

    override fun getAdPool() = adPool

    override fun getSegmentCount() = segmentCount

    /**
     * Looking up an event with no entry gives null, so emptyList() is passed as the fallback to
     * firstNonNull.
     */
    override fun getEventTrackingUrls(event: ClipEvent): List<String> =
        NonNullUtils.firstNonNull(trackingEventUrls[event], emptyList())

    /**
     * Uses getAdNoIma3 for its layout, not the getAd that Preroll uses.
     */
    override fun getClipLayoutInitData(): ClipLayoutInitData? = ClipLayoutInitData.getAdNoIma3()
}

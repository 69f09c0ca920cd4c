/*
 * Matches Preroll, plus a skip offset that decides when the ad may be skipped. That offset is used
 * only when building the layout data.
 */
package pl.wp.player.model

import pl.wp.player.util.NonNullUtils
import pl.wp.player.view.controls.ClipLayoutInitData

data class PrerollCPV constructor(
    private val skipOffsetInMillis: Long,
    private val clipUrls: List<String>,
    private val trackingEventUrls: Map<ClipEvent, List<String>>,
    private val clickThroughUrl: String?,
    private val adPool: String?,
    private val segmentCount: Int?
) : Advertisement, Clickable, Clip, Segmented {

    override fun getResourceUrls(): List<String> = clipUrls

    override fun getClickThroughUrl() = clickThroughUrl

    override fun getAdPool() = adPool

    override fun getSegmentCount() = segmentCount

    /**
     * An event absent from the map gives null, so emptyList() is the fallback.
     */
    override fun getEventTrackingUrls(event: ClipEvent): List<String> =
        NonNullUtils.firstNonNull(trackingEventUrls[event], emptyList())

    /**
     * Builds a new skippable-ad layout from skipOffsetInMillis on each call.
     */
    override fun getClipLayoutInitData(): ClipLayoutInitData? = ClipLayoutInitData.createSkippableAd(skipOffsetInMillis)
}

/*
 * Holds a clickable preroll ad's resource URLs, per-event tracking URLs, click-through target,
 * pool and segment count, answering the Advertisement, Clickable, Clip and Segmented getters from
 * them.
 */
package pl.wp.player.model

import pl.wp.player.util.NonNullUtils
import pl.wp.player.view.controls.ClipLayoutInitData

data class Preroll constructor(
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
     * An event missing from trackingEventUrls yields null from the map, so emptyList() is supplied
     * as the fallback.
     */
    override fun getEventTrackingUrls(event: ClipEvent): List<String> =
        NonNullUtils.firstNonNull(trackingEventUrls[event], emptyList())

    /**
     * Layout comes from ClipLayoutInitData.getAd, independent of any field here.
     */
    override fun getClipLayoutInitData(): ClipLayoutInitData? = ClipLayoutInitData.getAd()
}

package pl.wp.player.model

import pl.wp.player.util.NonNullUtils
import pl.wp.player.view.controls.ClipLayoutInitData

/**
 * Like MidrollAudio, but clickable and shown with the preroll layout.
 */
data class Preroll constructor(
    private val clipUrls: List<String>,
    private val trackingEventUrls: Map<ClipEvent, List<String>>,
    override val clickThroughUrl: String?,
    override val adPool: String?,
    override val segmentCount: Int?
) : Advertisement, Clickable, Clip, Segmented {

    override val resourceUrls: List<String>
        get() = clipUrls

    /**
     * Events absent from the map give null here, so emptyList() is passed as the fallback.
     */
    override fun getEventTrackingUrls(event: ClipEvent): List<String> =
        NonNullUtils.firstNonNull(trackingEventUrls[event], emptyList())

    override fun getClipLayoutInitData(): ClipLayoutInitData? = ClipLayoutInitData.preroll
}

package pl.wp.player.model

import pl.wp.player.util.NonNullUtils
import pl.wp.player.view.controls.ClipLayoutInitData

/**
 * Only differs from Preroll by skipOffsetInMillis, which nothing else in this class reads.
 */
data class PrerollCPV constructor(
    private val skipOffsetInMillis: Long,
    private val clipUrls: List<String>,
    private val trackingEventUrls: Map<ClipEvent, List<String>>,
    override val clickThroughUrl: String?,
    override val adPool: String?,
    override val segmentCount: Int?
) : Advertisement, Clickable, Clip, Segmented {

    override val resourceUrls: List<String>
        get() = clipUrls

    override fun getEventTrackingUrls(event: ClipEvent): List<String> =
        NonNullUtils.firstNonNull(trackingEventUrls[event], emptyList())

    /**
     * The offset goes in milliseconds, unchanged, as shown in the parameter name.
     */
    override fun getClipLayoutInitData(): ClipLayoutInitData? = ClipLayoutInitData.getPrerollCPV(skipOffsetInMillis)
}

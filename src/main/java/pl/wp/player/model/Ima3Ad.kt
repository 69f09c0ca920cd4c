/*
 * Represents an ad played from an IMA3 URL, which is also its only resource URL; its segment count
 * may be null.
 */
package pl.wp.player.model

import pl.wp.player.view.controls.ClipLayoutInitData

internal data class Ima3Ad(
    val ima3Url: String,
    private val segmentCount: Int?
) : Clip, Segmented {

    override fun getSegmentCount() = segmentCount

    override fun getClipLayoutInitData(): ClipLayoutInitData = ClipLayoutInitData.getAdIma3()

    fun getResourceUrl() = ima3Url
}

/*
 * Represents an ordinary clip as a MainClip holding a ClipInfo and a ClipUrls. Apart from the two
 * getters returning those values, all overrides delegate to MainClip.DefaultImpls with this
 * instance.
 */
package pl.wp.player.model

import pl.wp.player.quality.VideoQuality
import pl.wp.player.view.controls.AgeRating
import pl.wp.player.view.controls.ClipLayoutInitData

/**
 * Has the same shape as LiveStream, but data-class equality checks the class, so a RegularClip
 * never equals a LiveStream holding identical values.
 */
data class RegularClip constructor(
    private val clipInfo: ClipInfo,
    private val clipUrls: ClipUrls
) : MainClip {

    override fun getClipInfo() = clipInfo

    override fun getClipUrls() = clipUrls

    override fun getClipLayoutInitData(): ClipLayoutInitData = MainClip.DefaultImpls.getClipLayoutInitData(this)

    override fun getDescription(): String? = MainClip.DefaultImpls.getDescription(this)

    override fun getMediaOwner(): String? = MainClip.DefaultImpls.getMediaOwner(this)

    override fun getMediaPlayerSource(): String? = MainClip.DefaultImpls.getMediaPlayerSource(this)

    override fun getMinimalAge(): AgeRating = MainClip.DefaultImpls.getMinimalAge(this)

    /**
     * The VideoQuality goes to MainClip.DefaultImpls unchanged; this class adds no quality
     * handling.
     */
    override fun getResourceUrl(videoQuality: VideoQuality): String = MainClip.DefaultImpls.getResourceUrl(this, videoQuality)

    override fun getScreenshotUrl(): String? = MainClip.DefaultImpls.getScreenshotUrl(this)

    override fun getTitle(): String? = MainClip.DefaultImpls.getTitle(this)
}

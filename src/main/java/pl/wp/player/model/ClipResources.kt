/*
 * Tracks the playback queue (the current clip, the main video and the ads) and derives reporting
 * values from the current clip. Most properties cast currentClip to a subtype, so they yield null
 * when it is absent or of another kind. The secondary constructors start with no current clip.
 */
package pl.wp.player.model

import pl.wp.player.PlayerException2
import pl.wp.player.quality.VideoQuality

internal data class ClipResources(
    val currentClip: Clip?,
    val mainVideo: MainClip?,
    val adsInfo: AdsInfo,
) {

    val adCount: Int
        get() = adsInfo.ads.size

    val isCurrentClipAd: Boolean
        get() = currentClip?.clipLayoutInitData?.isAd() ?: false

    val isCurrentClipIma3: Boolean
        get() = currentClip is Ima3Ad

    val mediaOwner: String?
        get() = (currentClip as? MainClip)?.mediaOwner
    val mediaId: Int?
        get() = (currentClip as? MainClip)?.clipInfo?.mid
    val mediaAdBlockSegmentCount: Int?
        get() = (currentClip as? Segmented)?.segmentCount
    /**
     * Both preroll kinds share one label, and types not listed give null.
     */
    val mediaAdForm: String?
        get() = when (currentClip) {
            is LiveStream -> "preview"
            is RegularClip -> "content"
            is Preroll -> "preroll"
            is PrerollCPV -> "preroll"
            is MidrollAudio -> "midroll"
            else -> null
        }
    val mediaAdRequest: Int?
        get() {
            // Lowercasing makes the match ignore case, so "Preroll Passback" gives 1, while a
            // missing or unknown pool gives null.
            val adPool = ((currentClip as? Advertisement)?.adPool)?.toLowerCase()

            return when (adPool) {
                "preroll" -> 0
                "preroll passback" -> 1
                else -> null
            }
        }
    val mediaStreamType: String
        get() {
            val isAudio = currentClip is MidrollAudio
            // Only MidrollAudio counts as audio, so a null clip also gets the video label.
            return if (isAudio) "audio"
            else "wideo"
        }
    val mediaPlayerSource: String?
        get() = (currentClip as? MainClip)?.mediaPlayerSource

    constructor(
        clip: MainClip, preRolls: List<Clip>
    ) : this(
        null, clip, AdsInfo(null, preRolls)
    )

    constructor(
        clip: MainClip, adsInfo: AdsInfo
    ) : this(
        null, clip, adsInfo
    )

    /**
     * True while ads remain and the caller isn't skipping ahead, or while the main video exists
     * but isn't current yet.
     */
    fun hasMoreToPlay(gotoNext: Boolean): Boolean {
        return (adsInfo.ads.isNotEmpty() && !gotoNext)
                || (mainVideo != null && currentClip != mainVideo)
    }

    fun getCurrentClipUrls(videoQuality: VideoQuality): List<String> {
        // Main clips pick one URL by quality, advertisements return all their URLs, IMA3 ads
        // return their tag URL, and other types throw.
        return when (val clip = currentClip) {
            is MainClip -> listOf(clip.getResourceUrl(videoQuality))
            is Advertisement -> clip.resourceUrls
            is Ima3Ad -> listOf(clip.getResourceUrl())
            else -> throw PlayerException2("unknown clip type ${clip!!::class.java.name}")
        }
    }
}

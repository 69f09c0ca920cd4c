/*
 * Extension helpers that turn parsed AdsInfoFromWpTv ads into Clip objects and pull out their URLs
 * and tracking data. toClip picks a converter from the lowercased ad title. The URL and tracking
 * helpers read the first creative of the inLine section. Every extracted URL passes through
 * UrlUtils.withHttpScheme. Missing nested parts mostly yield empty lists or null, but
 * getTrackingEventUrls and getTag assert non-null fields and throw instead.
 */
package pl.wp.player.api.ads.impl.wptv.converter

import java.util.Locale
import pl.wp.player.api.ads.impl.wptv.AdsInfoFromWpTv
import pl.wp.player.model.Clip
import pl.wp.player.model.ClipEvent
import pl.wp.player.util.trim
import pl.wp.player.util.UrlUtils

fun List<AdsInfoFromWpTv.Ad>.toClips(): List<Clip> {
    // Ads for which toClip yields null are dropped, and the rest keep their order.
    return map { it.toClip() }.filterNotNull()
}

fun AdsInfoFromWpTv.Ad.toClip(): Clip? {
    // Only the first matching title wins, and an unknown or missing title gives null.
    return when {
        isIma3() -> AdConvertersKt.toIma3Ad(this)
        isPreroll() -> AdConvertersKt.toPrerollAd(this)
        isPrerollCPV() -> AdConvertersKt.toPrerollCPVAd(this)
        isAudio() -> AdConvertersKt.toMidrollAudioAd(this)
        else -> null
    }
}

/**
 * Each impression URL becomes a synthetic "start" event, so getTrackingEvents treats impressions
 * like start tracking entries.
 */
fun AdsInfoFromWpTv.Ad.getImpressionsAsTrackingEvents(): List<AdsInfoFromWpTv.TrackingEvent> =
    inLine?.impressions?.map { AdsInfoFromWpTv.TrackingEvent("start", it.url) }.orEmpty()

fun AdsInfoFromWpTv.Ad.getTrackingEventUrls(): Map<ClipEvent, List<String>> =
    getTrackingEvents().groupBy({ ClipEvent.fromString(it.type!!) }, { UrlUtils.withHttpScheme(it.url!!) })

fun AdsInfoFromWpTv.Ad.getClickThroughUrl() =
    getCreative()?.linear?.clicksThrough?.firstOrNull()?.url?.let { UrlUtils.withHttpScheme(it) }

fun AdsInfoFromWpTv.Ad.getTrackingEvents(): List<AdsInfoFromWpTv.TrackingEvent> =
    getImpressionsAsTrackingEvents() + (getCreative()?.linear?.trackingEvents.orEmpty())

fun AdsInfoFromWpTv.Ad.getVideoUrls() = getMediaFiles()
    .filter { !it.isHtml() }
    .sortedByDescending { it.isWebm() }
    .mapNotNull { it.url }.map { UrlUtils.withHttpScheme(it) }

fun AdsInfoFromWpTv.Ad.getAudioUrls() =
    getMediaFiles().mapNotNull { it.url }.map { UrlUtils.withHttpScheme(it) }

fun AdsInfoFromWpTv.Ad.getSegmentCount() = getCreative()?.gwpCreationParameters?.segmentCount

fun AdsInfoFromWpTv.Ad.getAdPool() = getCreative()?.gwpCreationParameters?.form

fun AdsInfoFromWpTv.GwpParameters.getMaxBlockSegmentCount() =
    (maxVideoBlockSegmentCount ?: maxAudioBlockSegmentCount)?.toInt() ?: 0

/**
 * Matches by suffix after lowercasing, so "CLIP.WEBM" counts as ".webm"; type must be lowercase to
 * ever match.
 */
fun String.fileTypeEquals(type: String) =
    trim().lowercase(Locale.getDefault()).endsWith(type)

fun AdsInfoFromWpTv.MediaFile.isWebm() = url?.fileTypeEquals(".webm") ?: false

fun AdsInfoFromWpTv.MediaFile.isHtml() = url?.fileTypeEquals(".html") ?: false

fun AdsInfoFromWpTv.Ad.getCreative() = inLine?.creatives?.firstOrNull()

fun AdsInfoFromWpTv.Ad.getMediaFiles() = getCreative()?.linear?.mediaFiles.orEmpty()

fun AdsInfoFromWpTv.Ad.getTitle() = inLine?.adTitle?.lowercase(Locale.getDefault())

fun AdsInfoFromWpTv.Ad.isAudio() = getTitle() == "audio"

fun AdsInfoFromWpTv.Ad.isPreroll() = getTitle() == "preroll"

fun AdsInfoFromWpTv.Ad.isIma3() = getTitle() == "ima3"

fun AdsInfoFromWpTv.Ad.isPrerollCPV() = getTitle() == "prerollcpv"

/**
 * Throws if the creative, its linear part or the tag is null.
 */
internal fun getTag(creative: AdsInfoFromWpTv.Creative?) = creative!!.linear?.tag!!

// Seconds after the first ':' in milliseconds, e.g. '00:10' -> 10000
internal fun toMillis(s: String?) = s!!.substring(s.indexOf(":") + 1).toInt() * 1000L

package pl.wp.player.tracking

import pl.wp.player.PlayerEvent
import pl.wp.player.PlayerEventType
import rx.Observable

/**
 * What the control panel shows besides the clip's own layout: the loader, the error, or neither.
 */
enum class PlayerStatus {
    INITIALIZING,
    READY,
    ERROR
}

/**
 * Loading from the start of a player, clip or source init until the next event, error after
 * PLAYER_ERROR until the next event, ready otherwise. Repeats are dropped.
 */
fun playerStatus(events: Observable<PlayerEvent>): Observable<PlayerStatus> =
    events.map {
        when (it.type) {
            PlayerEventType.PLAYER_INITIALIZING_STARTED,
            PlayerEventType.CLIP_INITIALIZING_STARTED,
            PlayerEventType.VIDEO_SOURCE_INITIALIZING_STARTED -> PlayerStatus.INITIALIZING
            PlayerEventType.PLAYER_ERROR -> PlayerStatus.ERROR
            else -> PlayerStatus.READY
        }
    }.distinctUntilChanged()

/**
 * The pixel's mp: whether an ad or the content is playing.
 */
fun contentLabel(event: PlayerEvent): String = if (event.isAd) "ad" else "content"

/**
 * The pixel's mc: seconds since the event before this one.
 */
fun timeLabel(event: PlayerEvent, timeOffset: Long): String = formatSeconds(timeOffset)

/**
 * The pixel's dt: the event type's number, its declaration order in PlayerEventType.
 */
fun playbackStateCode(event: PlayerEvent): Int = event.type.ordinal

/**
 * The pixel's man: 1 for an ad, 0 for the content.
 */
fun adFlag(event: PlayerEvent): Int = if (event.isAd) 1 else 0

/**
 * The pixel's mat: the kind of ad, none for the content.
 */
fun adFlagCode(event: PlayerEvent): String? = when {
    !event.isAd -> null
    event.isIma3 -> "ima3"
    else -> "vast"
}

/**
 * The pixel's mas: the ad server's slot of an ad (its form, e.g. preroll), none for the content.
 */
fun oasTag(event: PlayerEvent): String? = if (event.isAd) event.mediaAdForm else null

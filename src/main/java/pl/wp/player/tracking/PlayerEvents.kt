package pl.wp.player.tracking

import pl.wp.player.PlayerEvent
import pl.wp.player.PlayerEventType
import rx.Observable

/**
 * Merges each run of events of one type into its first event, so a state is tracked once. Heart
 * beats are kept one by one, since each stands for another second of playback.
 */
fun mergePlaybackEvents(events: Observable<PlayerEvent>): Observable<PlayerEvent> =
    events.distinctUntilChanged { previous, next ->
        previous.type == next.type && next.type != PlayerEventType.PLAYING_HEART_BEAT
    }

package pl.wp.player.view.mediaplayer.impl

import pl.wp.player.model.ClipEvent
import pl.wp.player.view.mediaplayer.MediaPlayerView
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Follows the player's position while it plays and emits each quartile event once per clip, when
 * the position first reaches a quarter, half and three quarters of the duration.
 */
class PlaybackClock(private val player: MediaPlayerView) {

    private val quartiles = listOf(ClipEvent.FirstQuartile, ClipEvent.Midpoint, ClipEvent.ThirdQuartile)
    private val events = PublishSubject.create<ClipEvent>()
    private var duration = 0L
    private var reached = 0
    private var ticks: Subscription? = null

    /**
     * A new duration means a new clip, so its quartiles are counted from the start again.
     */
    fun setDuration(duration: Long) {
        this.duration = duration
        reached = 0
    }

    fun start() {
        stop()
        ticks = player.positionUpdates().subscribe { onPosition(it) }
    }

    fun stop() {
        ticks?.unsubscribe()
        ticks = null
    }

    fun events(): Observable<ClipEvent> = events

    private fun onPosition(position: Long) {
        while (duration > 0 && reached < quartiles.size && position * 4 >= duration * (reached + 1)) {
            events.onNext(quartiles[reached++])
        }
    }
}

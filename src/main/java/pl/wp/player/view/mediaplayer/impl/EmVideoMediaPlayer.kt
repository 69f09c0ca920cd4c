/*
 * Wraps an ExoMedia EMVideoView as a MediaPlayerView: the constructor inflates the view, attaches
 * it to the given layer and registers this object for prepared and error callbacks.
 * loadSourceAsync hands out a subject that is settled once, by the first of four outcomes:
 * preparation emits the duration, while an error callback, an exception thrown during loading or a
 * completion before preparation each fail it. Once prepared, completion is routed to onCompletion,
 * which emits Complete and notifies the finish listeners. Clip events combine this class's Start
 * and Complete events with those of a PlaybackClock. The clock is started in start and stopped on
 * completion, error and release.
 */
package pl.wp.player.view.mediaplayer.impl

import android.net.Uri
import android.view.ViewGroup
import com.devbrackets.android.exomedia.core.exoplayer.EMExoPlayer
import com.devbrackets.android.exomedia.core.video.ExoVideoView
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.ui.widget.EMVideoView
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver
import pl.wp.player.ExoMediaException
import pl.wp.player.PlayerException2
import pl.wp.player.R
import pl.wp.player.log.Logger
import pl.wp.player.model.ClipEvent
import pl.wp.player.util.ViewInflater
import pl.wp.player.view.mediaplayer.MediaPlayerView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class EmVideoMediaPlayer(mediaPlayerViewLayer: ViewGroup) : OnCompletionListener,
        OnErrorListener, OnPreparedListener, MediaPlayerView {

    private var listener: MediaPlayerView.MediaPlayerEventListener? = null
    private val events: PublishSubject<ClipEvent> = PublishSubject.create<ClipEvent>()
    /**
     * The set is backed by a ConcurrentHashMap, so a listener added twice is held once. Listeners
     * can also be added or removed while onCompletion iterates without a
     * ConcurrentModificationException.
     */
    private val finishListeners = Collections.newSetFromMap(ConcurrentHashMap<MediaPlayerView.MediaPlayerStateListener, Boolean>())
    /**
     * Non-null only between loadSourceAsync and its first outcome. Each resolver reads it, sets it
     * to null and only then signals, so the caller's subject gets exactly one terminal event.
     */
    private var pendingSubject: PublishSubject<Long>? = null
    private val clock = PlaybackClock(this)

    private val videoView: EMVideoView = ViewInflater.inflate<EMVideoView>(mediaPlayerViewLayer, R.layout.wppl_media_player_exo_video_view) as EMVideoView

    init {
        mediaPlayerViewLayer.addView(videoView)
        videoView.setOnPreparedListener(this)
        videoView.setOnErrorListener(this)
        videoView.setMeasureBasedOnAspectRatioEnabled(true)
    }

    private fun loadUrl(url: String) {
        // Runs later on the view's thread, so a failure in setVideoURI never reaches the caller of
        // loadSourceAsync and is reported through the pending subject instead.
        videoView.post {
            try {
                releaseAudioCapabilities()
                videoView.setVideoURI(Uri.parse(url))
            } catch (exception: Exception) {
                pendingSubject?.apply {
                    pendingSubject = null
                    onError(exception)
                }
            }

        }
    }

    /**
     * Unregisters the audio capabilities receiver held by the underlying EMExoPlayer,
     * reached through reflection.
     */
    private fun releaseAudioCapabilities() {
        try {
            // Walks private fields by name. If any field is missing or has an unexpected type, the
            // exception is logged and ignored, so loading still goes ahead.
            val dField = EMVideoView::class.java.getDeclaredField("videoViewImpl")
            dField.isAccessible = true
            val emExoVideoView: ExoVideoView = dField.get(videoView) as ExoVideoView
            val emExoPlayerField = emExoVideoView.javaClass.getDeclaredField("emExoPlayer")
            emExoPlayerField.isAccessible = true
            val exoPlayer: EMExoPlayer = emExoPlayerField.get(emExoVideoView) as EMExoPlayer
            val audioCapabilitiesReceiverField = exoPlayer.javaClass.getDeclaredField("audioCapabilitiesReceiver")
            audioCapabilitiesReceiverField.isAccessible = true
            // Nullable cast: when the player holds no receiver, unregister is skipped.
            val audioCapabilitiesReceiver = audioCapabilitiesReceiverField.get(exoPlayer) as AudioCapabilitiesReceiver?
            audioCapabilitiesReceiver?.unregister()
        } catch (exception: Exception) {
            Logger.instance.log(exception)
        }
    }

    override fun loadSourceAsync(url: String): Observable<Long> {
        val subject = PublishSubject.create<Long>()
        pendingSubject = subject
        // A completion before preparation means the clip never became playable, so it fails the
        // load. onPrepared replaces this listener with the class's own onCompletion.
        videoView.setOnCompletionListener {
            pendingSubject?.apply {
                pendingSubject = null
                onError(PlayerException2("Unable to initialize clip from $url"))
            }
        }
        loadUrl(url)
        return subject
    }

    override fun onCompletion() {
        events.onNext(ClipEvent.Complete)
        clock.stop()
        finishListeners.forEach { mediaFinishedListener -> mediaFinishedListener.onMediaFinished() }
    }

    override fun seekTo(position: Long) {
        videoView.seekTo(position.toInt())
    }

    override fun setEventListener(listener: MediaPlayerView.MediaPlayerEventListener?) {
        this.listener = listener
    }

    override fun addMediaFinishedListener(listener: MediaPlayerView.MediaPlayerStateListener) {
        finishListeners.add(listener)
    }

    override fun removeMediaFinishedListener(listener: MediaPlayerView.MediaPlayerStateListener) {
        finishListeners.remove(listener)
    }


    /**
     * Returning true reports the error as handled. The event listener is notified even when no
     * load is pending, and it gets a different exception instance from the pending subject.
     */
    override fun onError(): Boolean {
        clock.stop()
        pendingSubject?.apply {
            pendingSubject = null
            onError(ExoMediaException())
        }
        listener?.onError(ExoMediaException())
        return true
    }

    override fun onPrepared() {
        // The clock gets the duration on every preparation, even when no load is waiting for it.
        val duration = videoView.duration.toLong()
        clock.setDuration(duration)
        val subject = pendingSubject
        if (subject != null) {
            pendingSubject = null
            videoView.setOnCompletionListener(this)
            subject.onNext(duration)
            subject.onCompleted()
        }
    }

    override fun currentPosition(): Long {
        return videoView.currentPosition.toLong()
    }

    override fun positionUpdates(): Observable<Long> {
        // The timer samples the position every 200 ms. distinctUntilChanged drops repeated values,
        // so the samples 1000, 1000, 1200 emit only 1000 and 1200, and a stalled position emits
        // nothing new.
        return Observable
                .interval(200, TimeUnit.MILLISECONDS)
                .map { currentPosition() }
                .distinctUntilChanged()
    }

    override fun currentUrl(): String? {
        return videoView.videoUri?.toString()
    }

    override fun duration(): Long {
        return videoView.duration.toLong()
    }

    override fun start() {
        videoView.start()
        events.onNext(ClipEvent.Start)
        clock.start()
    }

    override fun pause() {
        videoView.pause()
    }

    override fun release() {
        // The clock is stopped first, then the view is detached from whatever parent it has and
        // released.
        clock.stop()
        (videoView.parent as? ViewGroup)?.removeView(videoView)
        videoView.release()
    }

    override fun clearMediaFinishedListeners() {
        finishListeners.clear()
    }

    override fun clipEvents(): Observable<ClipEvent> {
        // Subscribers receive both the Start and Complete events and whatever the clock emits,
        // interleaved in arrival order.
        return events.mergeWith(clock.events())
    }

    override fun bufferPercentage(): Int {
        return videoView.bufferPercentage
    }
}

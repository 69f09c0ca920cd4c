/*
 * Wraps one MediaPlayer whose prepared, completion, error and buffering callbacks all come back to
 * this object. setUri resets it and prepares asynchronously, and onPrepared then sets the prepared
 * flag; until that happens, duration and position read zero and seeks are dropped. An error clears
 * the flag, and the error listener's answer is handed back to MediaPlayer, which calls
 * onCompletion too when that answer is false or no listener is set.
 */
package com.devbrackets.android.exomedia.core.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

import java.io.IOException;

/**
 * Stand-in for ExoMedia 3.0's EMExoPlayer: plays one source at a time through
 * android.media.MediaPlayer and holds an AudioCapabilitiesReceiver while a source is loaded.
 * A start before the source is prepared is kept and applied once it is.
 */
public class EMExoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private boolean prepared;
    private boolean playWhenReady;
    private int bufferPercentage;

    public EMExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void setUri(Uri uri) {
        prepared = false;
        playWhenReady = false;
        bufferPercentage = 0;
        mediaPlayer.reset();
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context);
        audioCapabilitiesReceiver.register();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open " + uri, e);
        }
        mediaPlayer.prepareAsync();
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mediaPlayer.setOnVideoSizeChangedListener(listener);
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void seekTo(int milliseconds) {
        if (prepared) {
            mediaPlayer.seekTo(milliseconds);
        }
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        prepared = false;
        if (audioCapabilitiesReceiver != null) {
            audioCapabilitiesReceiver.unregister();
        }
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playWhenReady) {
            mediaPlayer.start();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        return onErrorListener != null && onErrorListener.onError();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }
}

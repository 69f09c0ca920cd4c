/*
 * Fills itself with one centred ExoVideoView. Listener, playback, buffering and position calls go
 * straight to that view's EMExoPlayer, and URI and measuring calls go to the view itself.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.ExoVideoView;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Stand-in for ExoMedia 3.0's EMVideoView (the library is not on a served registry in this
 * version): a plain video widget whose ExoVideoView plays through android.media.MediaPlayer. It
 * shows no controls of its own.
 */
public class EMVideoView extends RelativeLayout {

    protected ExoVideoView videoViewImpl;

    public EMVideoView(Context context) {
        this(context, null);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoViewImpl = new ExoVideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(videoViewImpl, params);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        videoViewImpl.getEmExoPlayer().setOnPreparedListener(listener);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        videoViewImpl.getEmExoPlayer().setOnErrorListener(listener);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        videoViewImpl.getEmExoPlayer().setOnCompletionListener(listener);
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        videoViewImpl.setMeasureBasedOnAspectRatioEnabled(enabled);
    }

    public void setVideoURI(Uri uri) {
        videoViewImpl.setVideoUri(uri);
    }

    public Uri getVideoUri() {
        return videoViewImpl.getVideoUri();
    }

    public int getBufferPercentage() {
        return videoViewImpl.getEmExoPlayer().getBufferPercentage();
    }

    public long getDuration() {
        return videoViewImpl.getEmExoPlayer().getDuration();
    }

    public long getCurrentPosition() {
        return videoViewImpl.getEmExoPlayer().getCurrentPosition();
    }

    public void seekTo(int milliseconds) {
        videoViewImpl.getEmExoPlayer().seekTo(milliseconds);
    }

    public void start() {
        videoViewImpl.getEmExoPlayer().start();
    }

    public void pause() {
        videoViewImpl.getEmExoPlayer().pause();
    }

    public void release() {
        videoViewImpl.getEmExoPlayer().release();
    }
}

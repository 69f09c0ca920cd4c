/*
 * Passes surface creation and loss to its player's display and measures again when the video size
 * arrives. For example, a 1920x1080 video given 1000x1000 is measured 1000x562, because 1920*1000
 * > 1000*1080 makes the height 1000*1080/1920.
 */
package com.devbrackets.android.exomedia.core.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.devbrackets.android.exomedia.core.exoplayer.EMExoPlayer;

/**
 * Stand-in for ExoMedia 3.0's ExoVideoView: the surface the EMExoPlayer draws on. With aspect
 * ratio measuring on, it keeps the video's width to height ratio inside the space it is given.
 */
public class ExoVideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnVideoSizeChangedListener {

    protected EMExoPlayer emExoPlayer;
    private Uri videoUri;
    private boolean measureBasedOnAspectRatio;
    private int videoWidth;
    private int videoHeight;

    public ExoVideoView(Context context) {
        super(context);
        emExoPlayer = new EMExoPlayer(context);
        emExoPlayer.setOnVideoSizeChangedListener(this);
        getHolder().addCallback(this);
    }

    public EMExoPlayer getEmExoPlayer() {
        return emExoPlayer;
    }

    public void setVideoUri(Uri uri) {
        videoUri = uri;
        emExoPlayer.setUri(uri);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        measureBasedOnAspectRatio = enabled;
        requestLayout();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (measureBasedOnAspectRatio && videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        emExoPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        emExoPlayer.setDisplay(null);
    }
}

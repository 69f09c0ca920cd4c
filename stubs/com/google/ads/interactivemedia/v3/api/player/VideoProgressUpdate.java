package com.google.ads.interactivemedia.v3.api.player;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): an ad's position and
 * duration in milliseconds, which only an ad manager reads, and none is loaded here.
 */
public class VideoProgressUpdate {

    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
    }
}

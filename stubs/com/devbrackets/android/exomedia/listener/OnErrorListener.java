package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnErrorListener (the media library is not on a served registry in
 * this version): the video view calls it when the media error event happens.
 */
public interface OnErrorListener {
    boolean onError();
}

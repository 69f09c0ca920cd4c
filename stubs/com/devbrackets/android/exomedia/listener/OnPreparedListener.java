package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnPreparedListener (the media library is not on a served registry in
 * this version): the video view calls it when the media prepared event happens.
 */
public interface OnPreparedListener {
    void onPrepared();
}

package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnCompletionListener (the media library is not on a served registry in
 * this version): the video view calls it when the media completion event happens.
 */
public interface OnCompletionListener {
    void onCompletion();
}

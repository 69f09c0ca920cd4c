package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): the view and the player
 * an ad would use; no ad is shown here, so it keeps neither.
 */
public class AdDisplayContainer {

    AdDisplayContainer() {
    }

    public void setAdContainer(ViewGroup adContainer) {
    }

    public void setPlayer(VideoAdPlayer player) {
    }
}

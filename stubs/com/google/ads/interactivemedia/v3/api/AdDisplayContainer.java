package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): the view and the player
 * an ad would use.
 */
public class AdDisplayContainer {

    private ViewGroup adContainer;
    private VideoAdPlayer player;

    AdDisplayContainer() {
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setPlayer(VideoAdPlayer player) {
        this.player = player;
    }
}

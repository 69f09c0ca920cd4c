package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): hands over a loaded
 * AdsManager.
 */
public interface AdsManagerLoadedEvent {

    AdsManager getAdsManager();
}

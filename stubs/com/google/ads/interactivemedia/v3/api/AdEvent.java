package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): an AdsManager's event.
 */
public interface AdEvent {

    AdEventType getType();

    enum AdEventType {
        LOADED,
        SKIPPED,
        ALL_ADS_COMPLETED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}

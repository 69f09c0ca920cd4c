package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): carries an AdError to
 * the listeners.
 */
public interface AdErrorEvent {

    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}

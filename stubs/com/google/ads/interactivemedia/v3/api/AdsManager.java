package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): plays the ads of one
 * loaded response. The stand-in's loaders never load one.
 */
public interface AdsManager {

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void start();

    void skip();

    void destroy();
}

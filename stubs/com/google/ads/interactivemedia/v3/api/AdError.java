package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK v3 (an ad service, not rebuilt; see ImaSdkFactory): why an ad request or an
 * ad's playback failed.
 */
public class AdError extends Exception {

    public enum AdErrorType {
        LOAD,
        PLAY
    }

    private final AdErrorType errorType;

    public AdError(AdErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }
}

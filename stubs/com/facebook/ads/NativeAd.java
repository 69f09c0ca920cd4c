/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (an ad service, not rebuilt):
 * the native ad that an advert response may carry, with the parts the app reads; this stand-in
 * never loads one, so its parts stay null.
 */
package com.facebook.ads;

public class NativeAd {

    private String adTitle;
    private String adChoicesLinkUrl;
    private Image adCoverImage;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdChoicesLinkUrl() {
        return adChoicesLinkUrl;
    }

    public Image getAdCoverImage() {
        return adCoverImage;
    }

    public static class Image {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}

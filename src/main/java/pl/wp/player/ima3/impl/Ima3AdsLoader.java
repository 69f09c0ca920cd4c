/*
 * Runs one IMA ad request and turns its outcome into a single-use Observable. The constructor
 * builds the SDK loader, adds a fresh container to the layer and hooks an ad player onto the media
 * view. requestAds then sends the request and returns the shared PublishSubject, which gets the ad
 * URL from the player's loadAd or an error from onAdError. When the SDK delivers a manager, an
 * AdEventHandler takes over its events. destroy reverses all of this and is reached from errors,
 * from ALL_ADS_COMPLETED and from the owning Ima3LoaderImpl.
 */
package pl.wp.player.ima3.impl;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import pl.wp.player.view.mediaplayer.MediaPlayerView;

public final class Ima3AdsLoader
  implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {

  private final ImaSdkFactory sdkFactory;
  private final String adTagUrl;
  private final AdsLoader adsLoader;
  private AdEventHandler adEventHandler;
  /**
   * Shared by this loader, the ad player and the event handler; a PublishSubject passes on only
   * what arrives after a subscription exists, so items sent before anyone subscribes to the result
   * of requestAds are lost.
   */
  private final rx.subjects.PublishSubject<String> subject;
  private final Ima3PlayerAdContainer adContainer;
  private final Ima3VideoAdPlayer adPlayer;

  /**
   * Construction already adds the container to imaLayer and registers the ad player on the view.
   * destroy undoes both.
   */
  public Ima3AdsLoader(ViewGroup imaLayer, MediaPlayerView mediaPlayerView, String ima3Url) {
    this.adTagUrl = ima3Url;
    this.sdkFactory = ImaSdkFactory.getInstance();
    this.subject = rx.subjects.PublishSubject.create();
    AdsLoader loader = this.sdkFactory.createAdsLoader(imaLayer.getContext());
    this.adsLoader = loader;
    this.adContainer = Ima3PlayerAdContainer.factory.create(imaLayer);
    rx.subjects.PublishSubject<String> adSubject = this.subject;
    this.adPlayer = new Ima3VideoAdPlayer(mediaPlayerView, adSubject);
  }

  private final AdsRequest createRequest() {
    AdsRequest adsRequest = this.sdkFactory.createAdsRequest();
    AdDisplayContainer displayContainer = this.sdkFactory.createAdDisplayContainer();
    displayContainer.setAdContainer((ViewGroup)this.adContainer);
    displayContainer.setPlayer((VideoAdPlayer)this.adPlayer);
    adsRequest.setAdDisplayContainer(displayContainer);
    adsRequest.setAdTagUrl(this.adTagUrl);
    return adsRequest;
  }

  public final Observable<String> requestAds() {
    this.adsLoader.addAdErrorListener((AdErrorEvent.AdErrorListener) this);
    this.adsLoader.addAdsLoadedListener((AdsLoader.AdsLoadedListener) this);
    this.adsLoader.requestAds(this.createRequest());
    // waits at most 2 seconds, delivers on the main thread and cleans up on error
    Observable<String> observable = this.subject.timeout(2L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError((rx.functions.Action1) new rx.functions.Action1() {
      @Override
      public void call(Object error) {
        this.call((Throwable) error);
      }

      public final void call(Throwable it) {
        // Runs on a timeout as well as on an ad error; a timeout fails only this chain and not the
        // subject, so the subject's hasThrowable stays false afterwards.
        Ima3AdsLoader.this.destroy();
      }
    });
    return observable;
  }

  public final void destroy() {
    this.adsLoader.removeAdErrorListener((AdErrorEvent.AdErrorListener) this);
    this.adsLoader.removeAdsLoadedListener((AdsLoader.AdsLoadedListener) this);
    // destroy can run more than once: the handler is nulled after use so the manager is destroyed
    // only once, and the container and player steps tolerate an absent parent or view.
    AdEventHandler handler = this.adEventHandler;
    if (handler != null) {
      handler.destroy();
    }

    this.adEventHandler = null;
    this.adContainer.removeFromParent();
    this.adPlayer.detach();
  }

  @Override
  public void onAdError(AdErrorEvent adErrorEvent) {
    rx.subjects.PublishSubject<String> errorSubject = this.subject;
    Throwable error = (Throwable)adErrorEvent.getError();
    // Once errored, the subject is terminated and ignores later items, so a later loadAd emits
    // nothing.
    errorSubject.onError(error);
  }

  @Override
  public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    // Uses the same subject.hasThrowable() check that AdEventHandler makes before start, so no manager is set
    // up in that state.
    if (!this.subject.hasThrowable()) {
      rx.subjects.PublishSubject<String> handlerSubject = this.subject;
      AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
      AdEventHandler handler = new AdEventHandler(this, handlerSubject, adsManager);
      handler.initialize();
      // Kept so destroy can destroy the manager.
      this.adEventHandler = handler;
    }
  }
}

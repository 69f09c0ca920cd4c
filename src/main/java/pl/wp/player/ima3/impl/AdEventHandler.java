/*
 * Drives one IMA AdsManager once the loader has received it: the manager's errors go back to the
 * loader and its events come here, playback starts on LOADED unless the shared subject has already
 * failed, and ALL_ADS_COMPLETED is handed back to the loader, whose destroy also ends this
 * handler's manager.
 */
package pl.wp.player.ima3.impl;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

public final class AdEventHandler implements AdEvent.AdEventListener {

  private final Ima3AdsLoader loader;
  private final rx.subjects.PublishSubject<String> subject;
  private final AdsManager adsManager;

  public AdEventHandler(Ima3AdsLoader ima3PlayerAdsLoader, rx.subjects.PublishSubject<String> subject, AdsManager adsManager) {

    this.loader = ima3PlayerAdsLoader;
    this.subject = subject;
    this.adsManager = adsManager;
  }

  public final void initialize() {
    // Both listeners are added before init so that no event or error raised during init goes
    // unheard.
    this.adsManager.addAdErrorListener((AdErrorEvent.AdErrorListener) this.loader);
    this.adsManager.addAdEventListener((AdEvent.AdEventListener) this);
    this.adsManager.init();
  }

  public final void destroy() {
    this.adsManager.destroy();
  }

  @Override
  public void onAdEvent(AdEvent adEvent) {
    if (adEvent.getType() == AdEvent.AdEventType.LOADED) {
      if (!this.subject.hasThrowable()) {
        this.adsManager.start();
      }
    } else if (adEvent.getType() == AdEvent.AdEventType.SKIPPED) {
      this.adsManager.skip();
    } else if (adEvent.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
      this.loader.destroy();
    }
  }
}

/*
 * Sets which ClipView parts are visible for a clip layout. isIMA3 is tested before isAd, so an
 * IMA3 item takes the first branch even when it is also an ad. ClipLayoutPresenter calls
 * applyClipLayout from setClipLayout and updateClipLayout from setAdSkipLayout and setAdLayout.
 */
package pl.wp.player.view.clip.presenter;

import pl.wp.player.view.controls.ClipLayoutInitData;

public final class ClipLayoutController {

    private final ClipView view;

    public ClipLayoutController(ClipView view) {
        this.view = view;
    }

    public final void applyClipLayout(ClipLayoutInitData clipLayoutInitData) {
        if (clipLayoutInitData.isIMA3()) {
            view.hideBanner();
            view.hideSeekBar();
        } else if (clipLayoutInitData.isAd()) {
            view.showLoadingIndicator();
            view.showSeekBar();
        } else {
            view.hideLoadingIndicator();
            view.showErrorView();
            view.showPlayButton();
            view.showSeekBar();
        }
    }

    public final void updateClipLayout(ClipLayoutInitData clipLayoutInitData) {
        if (clipLayoutInitData.isIMA3()) {
            view.showInfo();
            view.hideSeekBar();
        } else if (clipLayoutInitData.isAd()) {
            view.hideInfo();
        } else {
            view.hideLoadingIndicator();
            view.showErrorView();
            view.showBanner();
        }
    }
}

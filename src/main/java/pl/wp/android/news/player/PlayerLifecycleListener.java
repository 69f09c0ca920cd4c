/*
 * Uses the library's landscape fullscreen controller for an activity and adds one step to its show
 * and hide handling. After that handling runs, each event is forwarded to the article listener
 * together with the player it belongs to.
 */
package pl.wp.android.news.player;

import android.app.Activity;

import pl.wp.android.news.article.GridContracts;
import pl.wp.player.LandscapeFullscreenController;
import pl.wp.player.PlayerControls;

class PlayerLifecycleListener extends LandscapeFullscreenController {

    private PlayerControls player;
    private GridContracts.PlayerContracts articleListener;

    public PlayerLifecycleListener(Activity lifecycle, PlayerControls player, GridContracts.PlayerContracts articleListener) {
        super(lifecycle);
        this.player = player;
        this.articleListener = articleListener;
    }

    @Override
    public void onHide() {
        // The superclass runs first, so the article is told only after the controller has handled
        // the hide; onShow uses the same order.
        super.onHide();
        articleListener.onPlayerHide(player);
    }

    @Override
    public void onShow() {
        super.onShow();
        articleListener.onPlayerShow(player);
    }
}

/*
 * Deferred task that PlayerLayoutManager posts to the scroll view when leaving player mode; when
 * the posted message runs, it scrolls back to the given player through scrollToPlayer.
 */
package pl.wp.android.news.article.view;

import pl.wp.player.view.WPPlayerView;

final class ScrollToPlayerRunnable implements Runnable {

    private final PlayerLayoutManager owner;
    private final WPPlayerView playerView;

    private ScrollToPlayerRunnable(PlayerLayoutManager owner, WPPlayerView playerView) {
        this.owner = owner;
        this.playerView = playerView;
    }

    public static Runnable create(PlayerLayoutManager owner, WPPlayerView playerView) {
        return new ScrollToPlayerRunnable(owner, playerView);
    }

    @Override
    public void run() {
        owner.scrollToPlayer(playerView);
    }
}

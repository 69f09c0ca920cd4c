/*
 * Lifecycle calls and view lookup that PlayerRegistry applies to each stored player.
 */
package pl.wp.android.news.player;

import pl.wp.player.view.WPPlayerView;

public interface PlayerHandle {

    void pause();

    void resume();

    void release();

    WPPlayerView getPlayerView();

}

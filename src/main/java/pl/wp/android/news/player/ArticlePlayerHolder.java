/*
 * Turns one PlayerConfig into a running player. start builds the player through UrlPlayerFactory,
 * adds a full-size black player view to the config's container, and links the player's show and
 * hide events to the article listener. It starts playback only when autoPlay is set. If the
 * factory rejects the config, the player stays null and no view is added. pause, resume, release
 * and getPlayerView all expect start to have produced a player first.
 */
package pl.wp.android.news.player;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.player.PlayerControls;
import pl.wp.player.view.WPPlayerView;

public class ArticlePlayerHolder implements PlayerHandle {

    private PlayerControls player;
    private WPPlayerView view;

    private WPPlayerView createPlayerView(ViewGroup container) {
        WPPlayerView view = new WPPlayerView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.BLACK);
        container.addView(view);
        return view;
    }

    private void createPlayer(PlayerConfig playerConfig) {
        PlayerFactory<PlayerConfig, PlayerControls> factory = new UrlPlayerFactory();
        try {
            this.player = factory.create(playerConfig);
        } catch (IllegalArgumentException e) {
            Logger.logException(e);
            this.player = null;
        }
    }

    private void attach(PlayerConfig playerConfig, GridContracts.PlayerContracts playerLifecycle) {
        this.view = createPlayerView(playerConfig.getContainer());
        // This cast assumes the container was inflated with an Activity context; any other context
        // throws ClassCastException.
        Activity activity = (Activity) view.getContext();
        PlayerLifecycleListener lifecycleListener = new PlayerLifecycleListener(activity, player, playerLifecycle);
        player.attachView(view, lifecycleListener);
    }

    @Override
    public void release() {
        player.release();
        player.destroy();
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public WPPlayerView getPlayerView() {
        return view;
    }

    public PlayerControls getPlayer() {
        return player;
    }

    public void start(PlayerConfig config, GridContracts.PlayerContracts listener) {
        createPlayer(config);
        // When creation failed, this skips both attaching and autoplay, so the container is left
        // untouched.
        if (player != null) {
            attach(config, listener);
            if (config.isAutoPlay()) {
                player.play();
            }
        }
    }
}

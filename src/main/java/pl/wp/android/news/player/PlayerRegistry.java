/*
 * Keeps the holder of each started player, keyed by its PlayerControls. Callers can pause, resume
 * or release all players at once and look up a player's view later. register starts a new holder
 * and stores it only when a player was created. releaseAll releases every handle and empties the
 * map, after which new players can be registered again.
 */
package pl.wp.android.news.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.player.PlayerControls;
import pl.wp.player.view.WPPlayerView;

public class PlayerRegistry {

    private Map<PlayerControls, PlayerHandle> players = new HashMap<>();

    public WPPlayerView getView(PlayerControls player) {
        PlayerHandle handle = players.get(player);
        // Returns null for a player that was never registered or was already released through
        // releaseAll.
        return handle != null ? handle.getPlayerView() : null;
    }

    public void resumeAll() {
        Observable.from(players.values()).forEach(PlayerHandle::resume);
    }

    public void register(PlayerConfig config, GridContracts.PlayerContracts listener) {
        ArticlePlayerHolder articlePlayerHolder = new ArticlePlayerHolder();
        articlePlayerHolder.start(config, listener);
        // a holder without a player cannot be paused, resumed or released
        if (articlePlayerHolder.getPlayer() != null) {
            players.put(articlePlayerHolder.getPlayer(), articlePlayerHolder);
        }
    }

    public void pauseAll() {
        Observable.from(players.values()).doOnNext(handle -> Logger.logDebug("FragmentArticle", "pause player: " + handle))
                .forEach(PlayerHandle::pause);
    }

    public void releaseAll() {
        Observable.from(players.values()).forEach(PlayerHandle::release);
        // Clearing after release keeps released handles out of any later pauseAll, resumeAll or
        // releaseAll.
        players.clear();
    }

    public List<PlayerControls> getPlayers() {
        // Returns a snapshot copy, so callers cannot change the registry through the list.
        return new ArrayList<>(players.keySet());
    }
}

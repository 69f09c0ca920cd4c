/*
 * Builds a player with a constant advertisement service name and the config's rekId, then picks
 * what to load from the address's shape. The checks run in order, and the first match wins. A
 * segment with mid,digits loads a clip by id. A segment with lid,digits loads a live stream by id.
 * Addresses containing the live TV stream path load that stream by address. Any other http or
 * https address loads as a clip. Everything else throws IllegalArgumentException, as do a null
 * config and a null url. PlayerConfig's builder cannot require a url, so these checks do.
 */
package pl.wp.android.news.player;

import rx.Observable;

import pl.wp.android.news.imageloader.Logger;
import pl.wp.player.PlayerBuilder;
import pl.wp.player.PlayerControls;

public class UrlPlayerFactory implements PlayerFactory<PlayerConfig, PlayerControls> {

    private void loadUrl(PlayerConfig config, PlayerControls player) {
        String url = config.getUrl();
        // Mid is checked before lid, so an address that contains both is loaded as a clip.
        if (url.matches(".*mid,\\d+.*")) {
            player.loadClipWithId(joinMatchingParts(url, ".*mid,\\d+.*"));
        } else if (url.matches(".*lid,\\d+.*")) {
            player.loadLiveStreamWithId(joinMatchingParts(url, ".*lid,\\d+.*"));
        } else if (url.contains("tv.example/api/livetv/stream")) {
            player.loadLiveStreamWithUrl(url);
        } else if (url.matches("https?://.*")) {
            player.loadClip(url);
        } else {
            throw new IllegalArgumentException("bad url syntax");
        }
    }

    // collects the digits of the comma separated values in the url segments matching the regex
    private String joinMatchingParts(String url, String regex) {
        String[] urlParts = url.split("/");
        StringBuilder builder = new StringBuilder();
        Observable.from(urlParts)
                .filter(part -> part.matches(regex))
                .flatMap(part -> Observable.from(part.split(",")))
                .filter(part -> part.matches("\\d+"))
                .subscribe(builder::append, Logger::logException);
        return builder.toString();
    }

    private PlayerControls createPlayer(PlayerConfig config) {
        return PlayerBuilder.create()
                .withAdvertisementServiceName("YOUR_PLAYER_APP_ID")
                .withQueryParam("rekid", config.getRekId())
                .disableFlag()
                .build();
    }

    private void validate(PlayerConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("null data for player init");
        }
        if (config.getUrl() == null) {
            throw new IllegalArgumentException("empty url address");
        }
    }

    @Override
    public PlayerControls create(PlayerConfig playerInstanceData) {
        // Validation runs before the player is built, so a null config or url never reaches the
        // builder.
        validate(playerInstanceData);
        PlayerControls playerControls = createPlayer(playerInstanceData);
        loadUrl(playerInstanceData, playerControls);
        return playerControls;
    }
}

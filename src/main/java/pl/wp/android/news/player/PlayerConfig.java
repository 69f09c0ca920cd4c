/*
 * Read-only settings for one player: the address to load, a rekId that UrlPlayerFactory sends as
 * the rekid query parameter, whether playback starts at once, and the view group that receives the
 * player view. Instances come only through builder(url, container), which fills the two required
 * values. rekId defaults to 0 and autoPlay to false unless they are set.
 */
package pl.wp.android.news.player;

import android.view.ViewGroup;

public class PlayerConfig {

    private String url;
    private int rekId;
    private boolean autoPlay;
    private ViewGroup container;

    /**
     * Copies the builder's values at build time, so changing the builder later does not alter a
     * config that was already built.
     */
    private PlayerConfig(PlayerConfigBuilder builder) {
        url = builder.url;
        rekId = builder.rekId;
        autoPlay = builder.autoPlay;
        container = builder.container;
    }

    public static PlayerConfigBuilder builder(String url, ViewGroup container) {
        return new PlayerConfigBuilder().setUrl(url).setContainer(container);
    }

    public String getUrl() {
        return url;
    }

    public int getRekId() {
        return rekId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public static final class PlayerConfigBuilder {
        private String url;
        private int rekId;
        private boolean autoPlay;
        private ViewGroup container;

        private PlayerConfigBuilder() {
        }

        public PlayerConfigBuilder setRekId(int val) {
            rekId = val;
            return this;
        }

        /**
         * Package-private, like setUrl, so code outside this package can supply the container and
         * url only through builder(url, container).
         */
        PlayerConfigBuilder setContainer(ViewGroup val) {
            container = val;
            return this;
        }

        PlayerConfigBuilder setUrl(String val) {
            url = val;
            return this;
        }

        public PlayerConfigBuilder setAutoPlay(boolean val) {
            autoPlay = val;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}

/*
 * Holds process-wide player configuration. init creates a cookie store and a URL opener from the
 * Application and installs a logger, and the package getters hand these objects to PlayerBuilder.
 * Both getters throw a RuntimeException until init has run, and calling init again replaces both
 * objects.
 */
package pl.wp.player;

import android.app.Application;

import pl.wp.player.log.LogSink;
import pl.wp.player.log.Logger;
import pl.wp.player.log.fabric.FabricLogger;
import pl.wp.player.log.simple.SimpleLogger;
import pl.wp.player.view.IntentUrlOpener;
import pl.wp.player.view.UrlOpener;

public class PlayerConfig {

    private static CookieStore config;

    private static UrlOpener viewConfig;

    static CookieStore getConfig() {
        if (config == null) {
            throw new RuntimeException("WPPlayerConfig was not initialized. \n Add `WPPlayerConfig.init(this);` to Application onCreate");
        }
        return config;
    }

    public static void init(Application application) {
        config = new SharedPreferencesCookieStore(application);
        viewConfig = new IntentUrlOpener(application);
        Logger.instance.setDelegate(createLogger());
    }

    static UrlOpener getViewConfig() {
        if (viewConfig == null) {
            throw new RuntimeException("WPPlayerConfig was not initialized. \n Add `WPPlayerConfig.init(this);` to Application onCreate");
        }
        return viewConfig;
    }

    // Picks the logger depending on whether the class below can be loaded
    private static LogSink createLogger() {
        LogSink logSink;
        try {
            // Any Exception from this lookup, including ClassNotFoundException, selects
            // SimpleLogger; Errors are not caught.
            Class.forName("io.a.a.a.c");

            logSink = new FabricLogger();
        } catch (Exception e) {
            logSink = new SimpleLogger();
        }

        return logSink;
    }
}

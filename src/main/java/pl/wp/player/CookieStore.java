package pl.wp.player;

import java.util.List;

/**
 * Simple cookie store for the PlayerSDK.
 */
public interface CookieStore {

    /**
     * Get stored cookies.
     * @return list of cookies
     */
    List<String> getCookies();

    /**
     * Set cookies to store.
     * @param cookies list of cookies
     */
    void setCookies(List<String> cookies);
}

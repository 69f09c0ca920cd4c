package pl.wp.android.tools.core;

/**
 * The app's server addresses, pointed at one local host when the system property "backend.url"
 * (e.g. http://127.0.0.1:8080) is set: https://host/path becomes http://127.0.0.1:8080/host/path.
 */
public final class BackendUrl {

    private BackendUrl() {
    }

    public static String of(String url) {
        String base = System.getProperty("backend.url");
        return base == null || url == null ? url : url.replaceFirst("^https?://", base + "/");
    }
}

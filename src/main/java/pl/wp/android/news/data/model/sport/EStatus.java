/*
 * Match state parsed from either a numeric code or its name, with FINISHED as the fallback for
 * anything unrecognised.
 */
package pl.wp.android.news.data.model.sport;

public enum EStatus {
    FINISHED,
    LIVE,
    NOW,
    FUTURE;

    /**
     * 1 gives FUTURE, 2 NOW, 3 and all other values FINISHED; LIVE is never produced here.
     */
    public static EStatus getStatus(int status) {
        switch (status) {
            case 1:
                return FUTURE;
            case 2:
                return NOW;
            case 3:
                return FINISHED;
            default:
                return FINISHED;
        }
    }

    /**
     * Case-insensitive name lookup: "live" gives LIVE; null or an unknown name throws inside and
     * yields FINISHED.
     */
    public static EStatus getStatus(String status) {
        try {
            return valueOf(status.toUpperCase());
        } catch (Exception e) {
            return FINISHED;
        }
    }
}

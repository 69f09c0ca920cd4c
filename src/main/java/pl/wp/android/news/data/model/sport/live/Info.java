/*
 * Header data of a live match, filled by Gson from the info object inside a Live payload. Live
 * hands its live id, title, status and time to this object.
 */
package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;

import pl.wp.android.news.data.model.sport.EStatus;

public class Info implements Serializable {

    private long date;
    private String discipline;
    private long liveId;
    private String name;
    private String stadium;
    private String status;
    private String url;

    public long getDate() {
        return date;
    }

    /**
     * date holds seconds, so 1600000000 gives 1600000000000 ms.
     */
    public long getDateMilis() {
        return date * 1000;
    }

    public String getDiscipline() {
        return discipline;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getStadium() {
        return stadium;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Goes through EStatus, so null or unrecognised text yields FINISHED.
     */
    public EStatus getStatusType() {
        return EStatus.getStatus(status);
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Models one sports event as Gson reads it from a JSON array, with fields filled from JSON keys of
 * the same names; fromJson returns the whole list through a captured generic type. As an IResult
 * it presents title, status and teams uniformly. The raw status text goes through EStatus with
 * FINISHED as fallback, the seconds timestamp is scaled to milliseconds, and team accessors reach
 * into the teams list by position.
 */
package pl.wp.android.news.data.model.sport.event;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import pl.wp.android.news.data.model.sport.EStatus;
import pl.wp.android.news.data.model.sport.IResult;

public class Event implements Serializable, IResult {

    /**
     * The anonymous TypeToken subclass keeps the generic argument List<Event> at runtime, so Gson
     * builds Event objects rather than generic maps for each array element.
     */
    protected final static Type mType = new TypeToken<List<Event>>() {
    }.getType();
    protected String description;
    protected String discipline;
    protected long id;
    protected long liveId;
    protected long liveblogId;
    protected String status;
    protected String subdiscipline;
    protected List<Team> teams;
    protected long timestamp;
    protected String title;
    protected int type;

    /**
     * Expects the reader to hold a JSON array of event objects; a new Gson instance is made per
     * call.
     */
    public static List<Event> fromJson(Reader reader) {
        return new Gson().fromJson(reader, mType);
    }

    public String getDescription() {
        return description;
    }

    public String getDiscipline() {
        return discipline;
    }

    public long getId() {
        return id;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getLiveblogId() {
        return liveblogId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Unknown or missing status text maps to FINISHED rather than failing, e.g. "live" gives LIVE
     * and null gives FINISHED.
     */
    public EStatus getStatusType() {
        return EStatus.getStatus(status);
    }

    public String getSubdiscipline() {
        return subdiscipline;
    }

    /**
     * Team accessors need teams to be non-null and 0 <= index < getTeamsCount(), otherwise the
     * list access throws.
     */
    public String getTeamLogo(int index) {
        return teams.get(index).getLogo();
    }

    public String getTeamName(int index) {
        return teams.get(index).getName();
    }

    public String getTeamScore(int index) {
        return teams.get(index).getScore();
    }

    public List<Team> getTeams() {
        return teams;
    }

    public int getTeamsCount() {
        return teams.size();
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Scales seconds to milliseconds in long arithmetic: 1500000000 becomes 1500000000000.
     */
    public long getTimestampMilis() {
        return timestamp * 1000;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscipline(String discipline) {
        this.discipline = discipline;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveblogId(long liveblogId) {
        this.liveblogId = liveblogId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubdiscipline(String subdiscipline) {
        this.subdiscipline = subdiscipline;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

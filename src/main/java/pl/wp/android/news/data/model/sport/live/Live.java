/*
 * Holds one live match as Gson reads it from a single JSON object. info carries header data, score
 * holds both sides' totals, squads are keyed by side, and relations is a list. Its IResult methods
 * take time, title, status and live id from info and team data from squads under the keys t1 and
 * t2, so info, score and squads must be present first. sortRelationsById reorders the stored
 * relations in place, highest id first.
 */
package pl.wp.android.news.data.model.sport.live;

import com.google.gson.Gson;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.data.model.sport.EStatus;
import pl.wp.android.news.data.model.sport.IResult;

public class Live implements Serializable, IResult {

    private Info info;
    private List<Relation> relations;
    private Score score;
    private Map<String, Squad> squads;

    public static Live fromJsonObject(Reader reader) {
        return new Gson().fromJson(reader, Live.class);
    }

    /**
     * Always -1, whatever the data holds.
     */
    @Override
    public long getId() {
        return -1;
    }

    public Info getInfo() {
        return info;
    }

    public long getLiveId() {
        return info.getLiveId();
    }

    /**
     * A null list yields a fresh empty list, so additions to that result are not kept.
     */
    public List<Relation> getRelations() {
        return relations == null ? new ArrayList<Relation>() : relations;
    }

    public Score getScore() {
        return score;
    }

    /**
     * A null map likewise yields a fresh empty map that is not stored.
     */
    public Map<String, Squad> getSquads() {
        return squads == null ? new HashMap<String, Squad>() : squads;
    }

    public EStatus getStatusType() {
        return info.getStatusType();
    }

    /**
     * Maps position to JSON key: 0 to "t1", 1 to "t2", any other index to null, so the logo and
     * name accessors accept only 0 or 1.
     */
    Squad getTeam(int index) {
        switch (index) {
            case 0:
                return squads.get("t1");
            case 1:
                return squads.get("t2");
            default:
                return null;
        }
    }

    public String getTeamLogo(int index) {
        return getTeam(index).getLogo();
    }

    public String getTeamName(int index) {
        return getTeam(index).getName();
    }

    /**
     * Turns the int total into text, e.g. 3 becomes "3"; indices other than 0 and 1 give an empty
     * string.
     */
    public String getTeamScore(int index) {
        switch (index) {
            case 0:
                return score.getT1Score() + "";
            case 1:
                return score.getT2Score() + "";
            default:
                return "";
        }
    }

    /**
     * Counts every entry of squads, not only those under t1 and t2.
     */
    @Override
    public int getTeamsCount() {
        return squads.size();
    }

    @Override
    public long getTimestampMilis() {
        return info.getDateMilis();
    }

    @Override
    public String getTitle() {
        return info.getName();
    }


    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * Sorts in place by descending id. For ids a=5 and b=9, b-a=4 is positive, so a goes after b;
     * the difference is reduced to -1, 0 or 1. A null list is left untouched.
     */
    public void sortRelationsById() {
        if (relations != null) {
            Collections.sort(relations, new Comparator<Relation>() {
                @Override
                public int compare(Relation a, Relation b) {
                    int ret = b.getId() - a.getId();
                    if (ret < 0) {
                        return -1;
                    } else if (ret > 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }
}

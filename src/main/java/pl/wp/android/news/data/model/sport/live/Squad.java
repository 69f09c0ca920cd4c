/*
 * One side of a live match as Gson reads it: coach, logo, name, team and kit details, plus players
 * keyed by their JSON property names. Live looks a Squad up by side and reads its logo and name
 * for the IResult accessors.
 */
package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;
import java.util.Map;

public class Squad implements Serializable {
    private String coachName;
    private String logo;
    private String name;
    private Map<String, Player> players;
    private String team;
    private TeamDress teamDress;

    public String getCoachName() {
        return coachName;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Map<String, Player> getPlayers() {
        return players;
    }

    public String getTeam() {
        return team;
    }

    public TeamDress getTeamDress() {
        return teamDress;
    }
}

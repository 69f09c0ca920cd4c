package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

/**
 * Realm entity for a match result; date and round are kept as strings.
 */
public class RealmRecord extends RealmObject {
    public String homeTeam;
    public String awayTeam;
    public String date;
    public int homeScore;
    public int awayScore;
    public String venue;
    public String round;

    public RealmRecord() {
        // default
    }

    /**
     * Setter letters overlap by type: a(int) sets home score, b(int) away score, b(String) away
     * team and e(String) round.
     */
    public RealmRecord(String round, String homeTeam, String awayTeam, String date, int homeScore, int awayScore, String venue) {
        e(round);
        setHomeTeam(homeTeam);
        b(awayTeam);
        c(date);
        a(homeScore);
        b(awayScore);
        d(venue);
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void a(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void b(int awayScore) {
        this.awayScore = awayScore;
    }

    public void b(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getDate() {
        return date;
    }

    public void c(String date) {
        this.date = date;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void d(String venue) {
        this.venue = venue;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void e(String round) {
        this.round = round;
    }

    public String getVenue() {
        return venue;
    }

    public String getRound() {
        return round;
    }
}

/*
 * Realm entity for one match result: home and away team names and int scores, plus date, venue and
 * round kept as plain strings with no parsing or validation.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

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
     * Arguments go round, home team, away team, date, home score, away score, venue. The teams and
     * the scores are adjacent pairs of the same type, so swapping home and away still compiles.
     */
    public RealmRecord(String round, String homeTeam, String awayTeam, String date, int homeScore, int awayScore, String venue) {
        setRound(round);
        setHomeTeam(homeTeam);
        setAwayTeam(awayTeam);
        setDate(date);
        setHomeScore(homeScore);
        setAwayScore(awayScore);
        setVenue(venue);
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getVenue() {
        return venue;
    }

    public String getRound() {
        return round;
    }
}

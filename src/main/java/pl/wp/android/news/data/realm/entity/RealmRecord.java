package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;
import io.realm.m;

/**
 * Realm entity for a match result; date and round are kept as strings.
 */
public class RealmRecord extends RealmObject implements m {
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

    @Override
    public String a() {
        return homeTeam;
    }

    @Override
    public void a(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    @Override
    public String b() {
        return awayTeam;
    }

    @Override
    public void b(int awayScore) {
        this.awayScore = awayScore;
    }

    @Override
    public void b(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    @Override
    public String c() {
        return date;
    }

    @Override
    public void c(String date) {
        this.date = date;
    }

    /**
     * Getter letters do not pair with setters. d() returns homeScore while d(String) sets venue,
     * and e() returns awayScore while e(String) sets round.
     */
    @Override
    public int d() {
        return homeScore;
    }

    @Override
    public void d(String venue) {
        this.venue = venue;
    }

    @Override
    public int e() {
        return awayScore;
    }

    @Override
    public void e(String round) {
        this.round = round;
    }

    @Override
    public String f() {
        return venue;
    }

    @Override
    public String g() {
        return round;
    }
}

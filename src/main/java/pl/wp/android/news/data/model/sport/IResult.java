/*
 * Common read view over a sports result, so events and live matches display alike. Team accessors
 * take an index below getTeamsCount().
 */
package pl.wp.android.news.data.model.sport;

public interface IResult {
    long getId();

    String getTitle();

    EStatus getStatusType();

    long getLiveId();

    long getTimestampMilis();

    String getTeamName(int index);

    String getTeamScore(int index);

    String getTeamLogo(int index);

    int getTeamsCount();
}

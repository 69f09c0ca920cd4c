/*
 * Basketball table screen without tabs or queues: it puts a single TeamTableFragment for
 * EnumLeague.nba into the layout's container and reports the "sport_tabela" screen name when its
 * views are set up. It extends ActivityBase directly rather than the shared schedule-and-table
 * base, and getEventTypes lists only connection status changes.
 */
package pl.wp.android.news.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.fragment.sport.TeamTableFragment;

public class ActivityScheduleAndTableBasketball extends ActivityBase {

    /**
     * Starts the screen with no extras, because applyStatusBarColor fixes the league to nba.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityScheduleAndTableBasketball.class);

        context.startActivity(intent);
    }

    private void reloadData(final boolean networkLoadAllowed) {

    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
        setToolbarColor(Category.SPORT.getColor());
    }

    /**
     * The cast assumes every event is a WeatherDataRepository.EventType, the only enum that
     * getEventTypes returns.
     */
    @Override
    public void onEvent(Enum event, Object obj) {
        WeatherDataRepository.EventType type = (WeatherDataRepository.EventType) event;
        switch (type) {
            case CONNECTION_STATUS_CHANGED:
                reloadData(true);
                break;
        }
    }

    @Override
    public void applyStatusBarColor() {
        // Uses replace rather than add, so running applyStatusBarColor again leaves a single table fragment
        // in the container.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_activity_schedule_and_table_basketball_container, TeamTableFragment.newInstance(EnumLeague.nba))
                .commit();
    }

    /**
     * The screen name is sent here, once per view setup; this class's onResume adds no resend,
     * unlike the tabbed base.
     */
    @Override
    public void initViews() {
        AnalyticsHelper.analSendScreenName(7, "sport_tabela");

        logger.debug("Gemius: send PARTIAL sport_tabela");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_and_table_basketball;
    }

    @Override
    public EnumSet getEventTypes() {
        return EnumSet.of(WeatherDataRepository.EventType.CONNECTION_STATUS_CHANGED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

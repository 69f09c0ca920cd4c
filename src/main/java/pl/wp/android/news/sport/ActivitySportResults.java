/*
 * Shows the sport results screen. start launches it, and initLayout inflates the layout and
 * installs the toolbar as the action bar with a title and an up arrow. On a fresh start it also
 * places SportsMenuFragment in the container view.
 */
package pl.wp.android.news.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityNewBase;
import pl.wp.android.news.fragment.sport.SportsMenuFragment;

public class ActivitySportResults extends ActivityNewBase {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivitySportResults.class);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sport_results);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_sport_results);
        setSupportActionBar(toolbar);
        setupActionBar();

        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already held, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            SportsMenuFragment sportsMenuFragment = SportsMenuFragment.newInstance();
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container_sport_results, sportsMenuFragment)
                    .commit();
        }
    }

    @Override
    protected View getContentView() {
        // Returns the layout's root view for ActivityNewBase to use.
        return findViewById(R.id.main_view_activity_sport_results);
    }

    /**
     * Does nothing if no action bar is set; it runs after setSupportActionBar, so the toolbar is
     * the bar being configured.
     */
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }


}

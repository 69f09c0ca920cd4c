/*
 * Lists recommended TV programs grouped under day headers. A tapped program opens in one of two
 * external apps, or in the app store when that app isn't installed. applyStatusBarColor sets up
 * the list with this activity as its cell provider and starts an asynchronous load. The load
 * callback stores the programs, clears the loading flag and refreshes the list, which calls
 * getItems again; until then getItems returns only a progress cell.
 */
package pl.wp.android.news.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.news.cell.TvSeparatorCell;
import pl.wp.android.news.cell.VideostarCell;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.core.ResultCallback;

public class ActivityVideostar extends ActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener,
    CellProvider {
  /**
   * Written by the load callback; loading stays true until a non-null result arrives.
   */
  private ArrayList<TvProgramRecommended> tvPrograms;
  private boolean loading = true;

  private XdList programList;

  /**
   * Returns the day of after when after starts a new day, and null otherwise. For programs on Mon,
   * Mon, Tue, headers come before the first and the third only. A null after always gives null.
   */
  private String getDayHeader(TvProgramRecommended before, TvProgramRecommended after) {

    String header = null;

    if (after != null) {
      String day = after.getDayOfTheWeek();

      if (before == null) {
        header = day;
      } else {
        if (!before.getDayOfTheWeek().equals(after.getDayOfTheWeek())) {
          header = day;
        }
      }
    }

    return header;
  }

  /**
   * Builds a rounded background whose pressed state darkens each color channel to 80%, so red 0xEE
   * (238) becomes 190.
   */
  private void styleButton(View button) {
    int color = 0xFFee6c01;

    GradientDrawable normalBackground = new GradientDrawable();
    normalBackground.setCornerRadius(4);
    normalBackground.setColor(color);

    GradientDrawable pressedBackground = new GradientDrawable();
    pressedBackground.setCornerRadius(4);
    pressedBackground.setColor(Color.argb(255, (int) (Color.red(color) * 0.8),
        (int) (Color.green(color) * 0.8), (int) (Color.blue(color) * 0.8)));


    // Initialize the StateListDrawable
    StateListDrawable states = new StateListDrawable();
    // The pressed state has to be added first, because a StateListDrawable uses the first matching
    // state and the empty set matches every state.
    states.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
    states.addState(new int[]{}, normalBackground);
    button.setBackground(states);
  }

  @Override
  public void setupToolbar(Toolbar toolbar, ActionBar supportActionBar) {

  }

  /**
   * The launch-intent lookup tells whether the target app is installed; if it isn't, or if
   * starting it fails, the store page opens instead. For the program-guide app, the launch intent
   * is swapped for a VIEW deep link limited to that package and carrying program, station and time
   * extras. The other app gets its launch intent plus a channel id.
   */
  private void openProgram(TvProgramRecommended program, boolean programTv) {
    Intent intent;

    if (programTv) {
      intent = getPackageManager().getLaunchIntentForPackage("pl.wp.programtv");
    } else {
      intent = getPackageManager().getLaunchIntentForPackage("pl.videostar.tv");
    }

    if (intent != null) {

      if (programTv) {
        Uri uri = Uri.parse("plwpprogramtv://");
        intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("pl.wp.programtv");

        // Serves only to hold the extras; putExtras copies them onto the deep link.
        Intent pendingIntent = new Intent();
        pendingIntent.putExtra("action", 2);
        pendingIntent.putExtra("SELECTED_PROGRAM_ID", program.getPid());
        pendingIntent.putExtra("SELECTED_STATION_ID", program.getCid());
        pendingIntent.putExtra("SELECTED_PROGRAM_TIME", program.getTs());

        intent.putExtras(pendingIntent);
      } else {
        intent.putExtra("channelId", program.getVsCid());
      }
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException ex) {
        openInStore(programTv);
      }
    } else {
      openInStore(programTv);
    }

  }

  /**
   * Opens the store listing through a market URI. If no app can handle that URI, a toast is shown
   * instead.
   */
  private void openInStore(boolean programTv) {
    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
    if (programTv) {
      appStoreIntent.setData(Uri.parse("market://details?id=pl.wp.programtv"));
    } else {
      appStoreIntent.setData(Uri.parse("market://details?id=pl.videostar.tv"));
    }
    try {
      startActivity(appStoreIntent);
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(this, "Google Play not found on this device", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dialog_videostar_cancel:
        this.finish();
        break;
      case R.id.dialog_videostar_go_to_tv_app:
        openProgramTvApp();
        break;
    }
  }

  /**
   * Opens the guide app's main screen with no program selected, or its store page when it isn't
   * installed.
   */
  private void openProgramTvApp() {

    Intent intent = getPackageManager().getLaunchIntentForPackage("pl.wp.programtv");

    if (intent != null) {
      startActivity(intent);
    } else {
      openInStore(true);
    }
  }

  /**
   * The fetch is asynchronous, so the returned value is whatever tvPrograms held at call time,
   * usually null on the first call; the real data arrives in the callback. The result must be an
   * ArrayList or the cast throws. A null result leaves the progress cell in place.
   */
  private ArrayList<TvProgramRecommended> loadPrograms() {

    getWeatherData()
        .getTvPrograms(new ResultCallback<List<TvProgramRecommended>>() {
          @Override
          public void onResult(long taskId, List<TvProgramRecommended> result, boolean downloaded) {
            if (result != null) {
              tvPrograms = (ArrayList<TvProgramRecommended>) result;
              loading = false;
              programList.refresh();
            }
          }
        }, true);

    return tvPrograms;
  }

  @Override
  protected void applyStatusBarColor() {
    // init has to come before loadPrograms, since the load callback refreshes this list.
    programList.init(getLayoutInflater(), this);
    programList.setDivider(null);
    programList.setBackgroundColor(Color.WHITE);
    loadPrograms();
    AnalyticsHelper.analSendScreenName(
        7,
        "polecane_w_tv");
    logger.debug("Gemius: send PARTIAL polecane_w_tv");
  }

  @Override
  protected void initViews() {
    programList = (XdList) findViewById(R.id.dialog_videostar_listView);
    ImageView cancelView = (ImageView) findViewById(R.id.dialog_videostar_cancel);
    LinearLayout goToTvApp = (LinearLayout) findViewById(R.id.dialog_videostar_go_to_tv_app);
    styleButton(goToTvApp);
    programList.setOnItemClickListener(this);

    cancelView.setOnClickListener(this);
    goToTvApp.setOnClickListener(this);

    // On API 21 and later, the status bar takes the blue color darkened to 80% per channel, the
    // same shading the pressed button uses.
    if (Build.VERSION.SDK_INT >= 21) {
      int color = getResources().getColor(R.color.blue_cerulean);

      statusBarColor = Color.rgb((int) (Color.red(color) * 0.8),
          (int) (Color.green(color) * 0.8), (int) (Color.blue(color) * 0.8));

      getWindow().setStatusBarColor(statusBarColor);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_videostar;
  }

  @Override
  public EnumSet getEventTypes() {
    return null;
  }

  @Override
  public void onEvent(Enum e, Object details) {

  }

  /**
   * Rebuilt on each refresh: a separator cell before each new day, followed by one cell per
   * program.
   */
  @Override
  public ArrayList<Cell> getItems() {

    ArrayList<Cell> adapter = new ArrayList<>();

    if (tvPrograms != null && !loading) {
      TvProgramRecommended prev = null;
      for (TvProgramRecommended p : tvPrograms) {
        String header = getDayHeader(prev, p);
        if (header != null) {
          adapter.add(new TvSeparatorCell(header));
        }
        adapter.add(new VideostarCell(p));
        prev = p;
      }
    } else {
      adapter.add(new LayoutCell(R.layout.cell_progress));
    }

    return adapter;
  }

  /**
   * Only program cells respond, so separator and progress cells are ignored. When isVideostar is
   * true the streaming app opens; otherwise the program-guide app does.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    Object item = parent.getAdapter().getItem(position);

    if (item instanceof VideostarCell) {
      TvProgramRecommended recommended = (TvProgramRecommended) ((VideostarCell) item).getData();

      if (recommended.isVideostar()) {
        openProgram(recommended, false);
      } else {
        openProgram(recommended, true);
      }
    }
  }
}

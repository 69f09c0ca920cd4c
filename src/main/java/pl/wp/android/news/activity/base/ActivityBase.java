/*
 * Drives the older screens through one template: onCreate wires up extras, layout and toolbar,
 * then calls the abstract hooks. The activity is registered with EventBus only between onResume
 * and onPause. It keeps a single reusable Toast. setToolbarColor stores the toolbar color and
 * derives a darker status bar color from it.
 */
package pl.wp.android.news.activity.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.EnumSet;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.tools.core.EnumEventListener;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.Logger;

import pocketknife.PocketKnife;

/**
 * onCreate order: bind extras, restore state, set layout, initViews, toolbar setup, then
 * applyStatusBarColor. Subclasses rely on this order.
 */
@Deprecated
public abstract class ActivityBase extends AppCompatActivity implements EnumEventListener {
    /**
     * Created in onCreate, so showToast must not be called before that. Reusing it makes each call
     * replace the text instead of adding a new toast.
     */
    private Toast toast;
    private boolean resumed;

    /**
     * Both stay 0 until setToolbarColor runs. statusBarColor also stays 0 below Lollipop.
     */
    protected int toolbarColor = 0, statusBarColor = 0;


    protected Toolbar toolbar;
    protected Handler handler = new Handler();
    /**
     * getClass() is the runtime subclass, so the tag is, for example, "ActivityWebView" rather
     * than "ActivityBase".
     */
    protected Logger logger = Logger.forTag(getClass().getSimpleName());

    public abstract void setupToolbar(Toolbar toolbar, ActionBar actionBar);
    protected abstract void applyStatusBarColor();
    protected abstract void initViews();
    protected abstract int getLayoutId();


    @Override
    public EnumSet getInterests() {
        return getEventTypes();
    }

    public EnumSet getEventTypes() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are bound before any hook runs, so initViews and the later hooks can read the
        // bound fields.
        PocketKnife.bindExtras(this);
        PocketKnife.restoreInstanceState(this, savedInstanceState);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        // The layout must be set before initViews and the toolbar lookup, or findViewById finds
        // nothing.
        setContentView(getLayoutId());
        initViews();

        // This is null when the layout has no view with id toolbar; setToolbarColor checks for
        // that case.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // setupToolbar runs only when the layout has R.id.toolbar and an action bar results.
        // applyStatusBarColor runs in every case.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                setupToolbar(toolbar, actionBar);
            }
        }

        applyStatusBarColor();
    }


    public void showToast(String string) {
        toast.setText(string);
        toast.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requestCode is ignored, so any request that is denied or returns empty results, as a
        // cancelled request does, shows the location hint.
        if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, getResources().getText(R.string.STR_ENABLE_LOCATION), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so events arrive only while the screen is in
        // the foreground.
        EventBus.getInstance().register(this);
        resumed = true;
    }

    public void setToolbarColor(int color) {

        toolbarColor = color;

        // The color is stored, and the status bar is still updated, even when there is no toolbar.
        if(toolbar!=null)
            toolbar.setBackgroundColor(color);

        // Status bar gets a darker shade of the toolbar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // RGB is scaled to 80% and alpha moves 20% toward opaque. For 0x4C000000, alpha 76
            // becomes 255-179*0.8=111.8, truncated to 111, and RGB stays 0. Opaque red 255,0,0
            // becomes red 204.
            statusBarColor = Color.argb((int) (255-(255-Color.alpha(color))*0.8), (int) (Color.red(color)*0.8), (int) (Color.green(color)*0.8), (int) (Color.blue(color)*0.8));
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PocketKnife.saveInstanceState(this, outState);
    }

    @Override
    public void onEvent(Enum aEventType, Object aArgs) {

    }

    public WeatherDataRepository getWeatherData() {
        // Returns the application-wide repository, so all activities share the same data.
        return ApplicationWPNewsy.getDataManager();
    }
}

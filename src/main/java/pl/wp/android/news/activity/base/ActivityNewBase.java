/*
 * Newer base for activities. onCreate binds extras, restores saved state, lets the subclass build
 * its layout, then attaches an indefinite "no internet" Snackbar to the subclass's content view.
 * While the activity is resumed it listens through LocalBroadcaster for connectivity changes and
 * shows or dismisses that Snackbar. The status bar color can be set as given or darkened.
 */
package pl.wp.android.news.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import pl.wp.android.news.R;
import pl.wp.android.news.network.ConnectivityReceiver;
import pl.wp.android.news.network.events.EventListener;
import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.network.events.LocalBroadcaster;

import pocketknife.PocketKnife;

public abstract class ActivityNewBase extends AppCompatActivity implements EventListener {
    private Snackbar snackbar;

    protected abstract void initLayout(Bundle savedInstanceState);
    /**
     * Same formula as ActivityBase.setToolbarColor. Opaque 0xFF336699 gives alpha 255 with RGB
     * 51,102,153 becoming 40,81,122.
     */
    private int darkenColor(int color) {
        return Color.argb((int) (255 - (255 - Color.alpha(color)) * 0.8), (int) (Color.red(color) * 0.8), (int) (Color.green(color) * 0.8), (int) (Color.blue(color) * 0.8));
    }

    private void setupSnackbar() {
        // getContentView must return a view from the finished layout, which is why this runs after
        // initLayout. LENGTH_INDEFINITE keeps the bar up until updateSnackbar dismisses it.
        snackbar = Snackbar.make(getContentView(), R.string.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
        TextView text = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        text.setTextColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.white));
    }

    private void updateSnackbar() {
        // Depends on setupSnackbar having run, which onCreate guarantees before any onResume.
        if (ConnectivityReceiver.isConnected()) {
          snackbar.dismiss();
        } else {
          snackbar.show();
        }
    }

    public void setStatusBarColor(int color, boolean darken) {
        // Below Lollipop this call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(darken ? darkenColor(color) : color);
        }
    }

    @Override
    public void onEvent(EventType eventType, Object object) {
        // Only connectivity changes are handled; other event types are ignored.
        if (eventType == EventType.INTERNET_CONNECTION_CHANGED) {
            updateSnackbar();
        }
    }

    protected abstract View getContentView();

    public boolean isSnackbarShown() {
        // Only valid after onCreate, since snackbar is null before setupSnackbar runs.
        return snackbar.isShown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PocketKnife.bindExtras(this);
        PocketKnife.restoreInstanceState(this, savedInstanceState);
        initLayout(savedInstanceState);
        setupSnackbar();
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
        LocalBroadcaster.unregister(EventType.INTERNET_CONNECTION_CHANGED, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is unregistered while paused, so the state is refreshed first to catch any
        // change missed during that time.
        updateSnackbar();
        LocalBroadcaster.register(EventType.INTERNET_CONNECTION_CHANGED, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PocketKnife.saveInstanceState(this, outState);
    }


}

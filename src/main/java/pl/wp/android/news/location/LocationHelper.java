/*
 * Manages the screen's location from permission to fixes. ensureLocation records that the user was
 * asked and requests the permission. The answer comes back through onRequestPermissionsResult,
 * which either broadcasts a ban or checks whether any provider is enabled. If none is, the
 * settings screen opens and onActivityResult checks the providers again. Updates start only when
 * the permission is held and a provider is on. connect, disconnect and resume gate the updates to
 * the screen's lifecycle, and each fix is cached and broadcast.
 */
package pl.wp.android.news.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.network.events.LocalBroadcaster;

/**
 * The main screen's location: asks for the permission once, has the user turn location on when
 * it is off, and keeps the last fix of the platform's LocationManager while the screen is shown.
 * Tells of the outcome through LocalBroadcaster: LOCATION_PERMISSION_GRANTED, LOCATION_CHANGED on
 * each fix, and LOCATION_BAN when the permission or the location settings are refused.
 */
public class LocationHelper implements LocationListener {

    /**
     * The activity must pass its permission results and activity results here with these codes.
     * Any other code is ignored.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 7001;
    public static final int REQUEST_LOCATION_SETTINGS = 7002;

    /**
     * hasLocationPermission is satisfied by either entry. For example, holding only coarse
     * location still counts as permitted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Stored in a private preferences file named after this class, so it persists across launches.
     */
    private static final String KEY_LOCATION_ASKED = "KEY_LOCATION_ASKED";

    private final Context context;
    private final LocationManager locationManager;
    private final SharedPreferences prefs;
    private Location lastLocation;
    /**
     * Set by connect and cleared by disconnect. resume restarts updates only while this is true.
     */
    private boolean connected;

    /**
     * Uses the application context so the helper does not keep an activity alive. create builds a
     * new instance on each call, so the cached fix belongs to that instance only.
     */
    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        prefs = this.context.getSharedPreferences(LocationHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static LocationHelper create(Context context) {
        return new LocationHelper(context);
    }

    public boolean hasLocationPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stays true until ensureLocation has run once, whatever the user answered.
     */
    public boolean isLocationNotAsked() {
        return !prefs.getBoolean(KEY_LOCATION_ASKED, false);
    }

    /**
     * Asks for the permission; true when the request went out (its answer comes to
     * onRequestPermissionsResult).
     */
    public boolean ensureLocation(Activity activity) {
        // The flag is written before the request goes out, so a denial still counts as asked.
        prefs.edit().putBoolean(KEY_LOCATION_ASKED, true).apply();
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        return true;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // Reads the live permission state rather than grantResults.
        if (hasLocationPermission(activity)) {
            LocalBroadcaster.send(EventType.LOCATION_PERMISSION_GRANTED);
            checkLocationSettings(activity);
        } else {
            LocalBroadcaster.send(EventType.LOCATION_BAN);
        }
    }

    private boolean isLocationEnabled() {
        // Location counts as on when at least one provider is enabled.
        return !locationManager.getProviders(true).isEmpty();
    }

    /**
     * Starts the updates when location is on; otherwise opens the location settings.
     */
    public void checkLocationSettings(Activity activity) {
        if (isLocationEnabled()) {
            startLocationUpdates();
        } else {
            // The settings screen's result code is not used. onActivityResult checks the enabled
            // providers again instead.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LOCATION_SETTINGS) {
            return;
        }
        // Location still off when the user comes back from settings is reported as a ban.
        if (isLocationEnabled()) {
            startLocationUpdates();
        } else {
            LocalBroadcaster.send(EventType.LOCATION_BAN);
        }
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        // Updates stop at once, and resume will not restart them until connect is called again.
        connected = false;
        stopLocationUpdates();
    }

    public void resume(Activity activity) {
        if (connected && hasLocationPermission(activity) && isLocationEnabled()) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        if (!hasLocationPermission(context)) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            // Requests at most one fix per 60000 ms or per 100 m moved, on the main looper, for
            // the providers enabled at this moment.
            locationManager.requestLocationUpdates(provider, 60000, 100, this, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    /**
     * The last fix, or the newest one the enabled providers know; null without either.
     */
    public Location getLastLocation() {
        // Only fills the cache when it is empty, by taking the newest fix across providers. For
        // example, a GPS fix at time 1000 and a network fix at time 2000 give the network fix.
        // Once the cache is set, the providers are not queried again; later fixes arrive only
        // through onLocationChanged.
        if (lastLocation == null && hasLocationPermission(context)) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
        }
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the cached one. Receivers of LOCATION_CHANGED read it through
        // getLastLocation.
        lastLocation = location;
        LocalBroadcaster.send(EventType.LOCATION_CHANGED);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

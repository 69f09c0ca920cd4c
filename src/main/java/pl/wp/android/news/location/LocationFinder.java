package pl.wp.android.news.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device's location for the weather data through the platform's LocationManager and
 * hands each fix to its callback: one fix on requestUpdates (the last known one at once, if any),
 * and a fix on every move while tracking. Does nothing without the location permission.
 */
public class LocationFinder implements LocationListener {

    public interface LocationCallback {
        void onLocationFound(Location location);
    }

    private final Context context;
    private final LocationManager locationManager;
    private LocationCallback callback;

    public LocationFinder(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private boolean hasPermission() {
        return LocationHelper.create(context).hasLocationPermission(context);
    }

    public void requestUpdates() {
        if (!hasPermission()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
        Location last = LocationHelper.create(context).getLastLocation();
        if (last != null) {
            onLocationChanged(last);
        }
    }

    public void startTracking() {
        if (!hasPermission()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 60000, 500, this, Looper.getMainLooper());
        }
    }

    public void stopTracking() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationFound(location);
        }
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

package location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The device position for an SOS: the last known fix at once, kept up to date while updates run
 * (GPS and network providers). Needs the location permission, which the callers ask for first.
 */
public class LocationHelper implements LocationListener {

    private static final String TAG = "LocationHelper";
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5f;

    private final LocationManager locationManager;
    private Location location;

    public LocationHelper(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        location = lastKnown();
    }

    /** Whether GPS or network location is switched on. */
    public boolean isLocationEnabled() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system's location settings so the user can switch location on. */
    public static void requestLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void startUpdates() {
        if (locationManager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "No updates from " + provider + ": " + e.getMessage());
            }
        }
    }

    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /** Latitude of the latest fix, 0 when there is none yet. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0d;
    }

    /** Longitude of the latest fix, 0 when there is none yet. */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0d;
    }

    private Location lastKnown() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "No last position from " + provider + ": " + e.getMessage());
            }
        }
        return best;
    }

    @Override
    public void onLocationChanged(@NonNull Location newLocation) {
        location = newLocation;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}

/*
 * Captures the device's last known position once, at construction. It tries GPS first, then the
 * network provider, and the getters read only that stored fix.
 */
package eldato.net.mgnrega_app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, from GPS, else from the network provider.
 */
public class GPSTracker {
    Location location;

    public GPSTracker(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This uses no live updates, so the fix can be stale. A missing permission throws
        // SecurityException, which leaves location null.
        try {
            location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * With no fix, the result is 0.0. Check canGetLocation first so a real position at 0,0 is not
     * mistaken for "no fix".
     */
    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }
}

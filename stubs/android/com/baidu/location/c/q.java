// Stand-in for a piece of the Baidu location SDK (com.baidu.location.c): q takes one fix on r's
// worker thread. q.a holds what a fix needs: h, the context, and g, the listener to tell.
// access$5000 reads the platform LocationManager's last known fix (GPS, then network, then
// passive), looks up its address with the Geocoder, and posts it to g on the main thread.
package com.baidu.location.c;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.List;
import java.util.Locale;

public class q {

    public static class a {
        final BDLocationListener g;
        final Context h;

        public a(Context context, BDLocationListener listener) {
            this.h = context;
            this.g = listener;
        }

        /** Takes the fix on a new worker thread. */
        public void start() {
            new r(this).start();
        }
    }

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    static void access$5000(Context context, final BDLocationListener listener) {
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : PROVIDERS) {
                try {
                    fix = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    fix = null;
                } catch (IllegalArgumentException e) {
                    fix = null; // no such provider on this device
                }
                if (fix != null) {
                    break;
                }
            }
        }
        if (fix == null) {
            return;
        }
        final BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setCity(addresses.get(0).getLocality());
                location.setStreet(addresses.get(0).getThoroughfare());
            }
        } catch (Exception e) {
            // no address: city and street stay null
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveLocation(location);
            }
        });
    }
}

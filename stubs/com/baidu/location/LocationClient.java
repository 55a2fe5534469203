// Stand-in for Baidu location's LocationClient; hands on to Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bd = new BDLocation(location, option.coorType);
            for (BDAbstractLocationListener l : new ArrayList<BDAbstractLocationListener>(listeners)) {
                l.onReceiveLocation(bd);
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
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Battery_Saving asks the network provider (the GPS one where the device has no network provider). */
    public void start() {
        // The option's mode is not read; the provider is chosen from what the device offers,
        // unlike Baidu's client, which locates through its own service.
        String provider = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (option.scanSpan >= 1000) {
            manager.requestLocationUpdates(provider, option.scanSpan, 0, androidListener, Looper.getMainLooper());
        } else {
            manager.requestSingleUpdate(provider, androidListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        manager.removeUpdates(androidListener);
    }
}

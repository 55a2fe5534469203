// Stand-in for Baidu location's BDLocation.
package com.baidu.location;

import android.location.Location;

/** A fix from Android's LocationManager (coordinates as the provider gives them, not converted to the asked coordinate type). */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final String provider;

    BDLocation(Location location, String coorType) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.coorType = coorType;
        this.provider = location.getProvider();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** (shrunk; the app discards the result) the coordinate type asked for */
    public String tr() {
        return coorType;
    }

    /** (shrunk; the app discards the result) the provider of the fix */
    public String ts() {
        return provider;
    }
}

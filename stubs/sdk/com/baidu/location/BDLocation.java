package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which can't be had here:
 * one fix of the device, taken from an android.location.Location by LocationClient.
 */
public class BDLocation {

    private final double latitude;

    private final double longitude;

    private final long time;

    public BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // A fix without a time is taken as made now.
        time = location.getTime() != 0 ? location.getTime() : System.currentTimeMillis();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The time of the fix, "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}

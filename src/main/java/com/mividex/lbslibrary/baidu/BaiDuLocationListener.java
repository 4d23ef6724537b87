/*
 * Location listener that logs the time and coordinates of each fix at debug level.
 */
package com.mividex.lbslibrary.baidu;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听：子类重写 onReceiveLocation 并先调用 super
 */
public class BaiDuLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null location updates are ignored.
        if (location != null) {
            Log.d("BaiDuLocation", location.getTime() + " " + location.getLatitude() + "," + location.getLongitude());
        }
    }
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location), which can't be
 * had here: told each location a started LocationClient gets.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

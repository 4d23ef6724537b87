package com.mividex.lbslibrary.baidu;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 百度地图封装类
 */
public class BaiDuMap {

    /**
     * The client is static, so every BaiDuMap instance shares one LocationClient.
     */
    private BaiDuLocationListener mLocationListener;
    private LocationClientOption mOption;
    private static LocationClient mLocationClient = null;

    /**
     * Gets the location client.
     *
     * @return the location client
     */
    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * Sets the location option.
     *
     * @param mOption the option
     */
    public void setOption(LocationClientOption mOption) {
        this.mOption = mOption;
    }

    /**
     * Sets the location listener.
     *
     * @param mLocationListener the listener
     */
    public void setLocationListener(BaiDuLocationListener mLocationListener) {

        this.mLocationListener = mLocationListener;
    }

    /**
     * Instantiates a new bai du map.
     *
     * @param listener the listener
     * @param option   the option
     */
    public BaiDuMap(BaiDuLocationListener listener, LocationClientOption option) {
        super();

        this.mLocationListener = listener;
        this.mOption = option;

    }

    /**
     * 设置定位参数
     *
     * @param option 定位设置参数
     * @return 是否设置成功
     */
    public boolean setLocationOption(LocationClientOption option) {
        // Needs the client to exist, via location or startLocation. A running client is stopped
        // here and not restarted.
        boolean flag = false;
        if (option != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }

            this.mOption = option;
            mLocationClient.setLocOption(mOption);
            flag = true;
        }

        return flag;
    }

    /**
     * 注册定位监听事件
     *
     * @param listener 定位监听
     * @return 是否注册成功
     */
    public boolean registerListener(BDLocationListener listener) {

        boolean isSuccess = false;
        if (listener != null) {
            // Needs the client to exist, via location or startLocation.
            mLocationClient.registerLocationListener(listener);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Unregister.
     *
     * @param listener the listener
     */
    public static void unregisterListener(BDLocationListener listener) {
        // Needs the client to exist, via location or startLocation.
        if (listener != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * Location.
     *
     * @param context the context
     */
    public void location(Context context) {
        location(context, this.mOption, this.mLocationListener);
    }

    /**
     * Location.
     *
     * @param context  the context
     * @param option   the option
     * @param listener the listener
     */
    private void location(Context context,
                          LocationClientOption option,
                          BaiDuLocationListener listener) {
        // Creates the client only once, with the first context passed, and calls
        // SDKInitializer.initialize on every call.
        initLocationClient(context);

        if (mLocationClient != null) {
            mLocationClient.setLocOption(option);
            // Registers the listener again on each call, so repeated starts add the stored
            // listener again.
            mLocationClient.registerLocationListener(listener);
        }
    }

    /**
     * 初始化地图定位客户端
     *
     * @param context
     */
    private void initLocationClient(Context context) {
        if (mLocationClient == null) {
            synchronized (BaiDuMap.class) {
                if (mLocationClient == null) {
                    mLocationClient = new LocationClient(context);
                }
            }
        }

        SDKInitializer.initialize(context);
    }

    /**
     * Start location.
     *
     * @param context the context
     */
    public void startLocation(Context context) {
        location(context);
        // Starting is skipped when the client is already running.
        startLocation(mLocationClient);
    }

    /**
     * Start location.
     *
     * @param mLocationClient the m location client
     */
    public void startLocation(LocationClient mLocationClient) {

        if ((mLocationClient != null) && (!mLocationClient.isStarted())) {
            mLocationClient.start();
        }
    }

    /**
     * Stop location.
     */
    public static void stopLocation() {
        stopLocation(mLocationClient);
        // Stops the client and drops it, so the next location call builds a new client with the
        // context it is given.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * Stop location.
     *
     * @param mLocationClient the m location client
     */
    private static void stopLocation(LocationClient mLocationClient) {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    /**
     * 描述：根据经纬度来获取经纬度信息。
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return the coordinate
     */
    public static LatLng getCoordinate(double latitude, double longitude) {

        // Argument order is latitude first, then longitude.
        return new LatLng(latitude, longitude);
    }

    /**
     * 描述：距离
     *
     * @param p1 经纬度1
     * @param p2 经纬度2
     * @return the distance
     */
    public static double getDistance(LatLng p1, LatLng p2) {
        return DistanceUtil.getDistance(p1, p2);
    }
}

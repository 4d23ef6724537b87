/*
 * Data holder for a check-in center with getters only. Latitude, longitude, time window and
 * distance are all strings, and nothing in this class sets them.
 */
package com.mividex.h5library.vo;

/**
 * 签到中心点：纬度、经度、开始和结束时间、距离
 */
public class PTVCenter {

    private String latitud;

    private String longitud;

    private String startTime;

    private String endTime;

    private String distance;

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDistance() {
        return distance;
    }
}

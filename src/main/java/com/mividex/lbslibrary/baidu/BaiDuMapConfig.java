/*
 * Supplies the default location client options.
 */
package com.mividex.lbslibrary.baidu;

import com.baidu.location.LocationClientOption;

/**
 * 定位参数配置
 */
public class BaiDuMapConfig {

    /**
     * 默认定位参数：打开GPS，每秒定位一次
     */
    public static LocationClientOption getDefaultClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The scan span is in milliseconds, so 1000 asks for a fix every second.
        option.setScanSpan(1000);
        return option;
    }
}

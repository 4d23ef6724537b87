/*
 * Keeps one process-wide instance holding a string-keyed map for handing values from one part of
 * the app to another. initialize must run before removeDeliverKV or clearDeliverMap, since the map
 * stays null until then.
 */
package com.mividex.h5library.vo;

import android.content.Context;

import java.util.HashMap;

/**
 * 缓存类
 */
public class AppCache {

    private static AppCache instance = null;

    private HashMap<String, Object> deliverMap;    // 用来传递值

    private AppCache() {

    }

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    /**
     * Each call installs a fresh empty map, dropping every value stored so far.
     */
    public void initialize(Context context) {

        this.setDeliverMap(new HashMap<String, Object>());

    }

    public void removeDeliverKV(String k) {
        deliverMap.remove(k);
    }

    public void clearDeliverMap() {
        deliverMap.clear();
    }


    public HashMap<String, Object> getDeliverMap() {
        return deliverMap;
    }

    public void setDeliverMap(HashMap<String, Object> deliverMap) {
        this.deliverMap = deliverMap;
    }
}

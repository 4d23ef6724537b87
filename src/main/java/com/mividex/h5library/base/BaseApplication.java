/*
 * Application singleton: onCreate stores itself for getInstance, then initializes xUtils and
 * PreferenceUtil, then registers lifecycle callbacks that add each created activity to a list and
 * remove it on destroy. getInstance returns null until onCreate has run, and exit finishes every
 * activity still listed.
 */
package com.mividex.h5library.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mividex.h5library.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 应用入口：初始化xUtils和PreferenceUtil，记录打开的Activity以便exit()一并关闭。
 */
public class BaseApplication extends Application {

    /**
     * Assigned in onCreate before anything else, so code running after application start can rely
     * on getInstance.
     */
    private static BaseApplication instance;

    /**
     * Activities created and not yet destroyed, in creation order; lifecycle callbacks run on the
     * main thread, so the list is only changed there.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library inits so their callbacks can already reach getInstance.
        instance = this;
        x.Ext.init(this);
        PreferenceUtil.init(this);
        // Only created and destroyed events matter; the other callbacks stay empty but must exist
        // for the interface.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出应用：关闭所有打开的Activity
     */
    public void exit() {
        // Iterates a copy because finish can lead to onActivityDestroyed removing entries, which
        // would make iterating the live list throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}

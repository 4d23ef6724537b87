package com.mividex.lbslibrary.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * The type Alarm.
 *
 */
public class Alarm {


    public static final String ALARM_RECEIVER_ACTIVE = "com.mividex.lbslibrary.active"
            + ".ALARM_RECEIVER";
    /**
     * 设定一个定时任务
     * @param context
     * @param intervalTime 执行间隔时间 参照 {@link android.app.AlarmManager
     * .INTERVAL_FIFTEEN_MINUTES}
     * @param pendingIntent pendingintent
     * @return AlarmManager 便于取消定时任务 {@link #cancelAlarm(AlarmManager, PendingIntent)}
     */
    public static AlarmManager setAlarm(Context context, long intervalTime,
                                        PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context
                .ALARM_SERVICE);
        // The first alarm fires one interval after this call, then repeats at that interval.
        // Elapsed-realtime time is not shifted by wall-clock changes, and the WAKEUP type wakes
        // the device. For example, 900000 ms first fires 15 minutes from now.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
                .elapsedRealtime() + intervalTime, intervalTime, pendingIntent);
        return alarmManager;
    }

    public static PendingIntent getAlarmIntent(Context context, Class clz) {
        Intent intent = new Intent(context, clz);
        // 必须给一个action标识
        intent.setAction(ALARM_RECEIVER_ACTIVE);
        // Request code 0 and no flags mean that any call with the same receiver class and action
        // gives a matching PendingIntent, so a fresh one from here can be passed to cancelAlarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        return pendingIntent;
    }


    /**
     * 取消定时任务
     * @param alarmManager {@link #setAlarm(Context, long, PendingIntent)}
     * @param pendingIntent
     */
    public static void cancelAlarm(AlarmManager alarmManager, PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }

}

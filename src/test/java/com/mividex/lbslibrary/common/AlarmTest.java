/*
 * Checks that Alarm.setAlarm schedules a repeating ELAPSED_REALTIME_WAKEUP alarm with the given
 * interval, due one interval after now. Its PendingIntent must reach the caller's receiver class
 * with the action Alarm.ALARM_RECEIVER_ACTIVE. The test also checks that cancelAlarm then removes
 * the alarm. Robolectric's ShadowAlarmManager exposes what was scheduled.
 */
package com.mividex.lbslibrary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /** The caller's receiver. */
    public static class LocateReceiver extends AlarmReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Test
    public void repeatingAlarmForCallersReceiverIsSetAndCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        // Read before setAlarm; Robolectric's clock does not move on its own, so the exact trigger
        // time checked below is start plus fifteen minutes.
        long start = SystemClock.elapsedRealtime();
        AlarmManager manager = Alarm.setAlarm(app, AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                Alarm.getAlarmIntent(app, LocateReceiver.class));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals(start + AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocateReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(Alarm.ALARM_RECEIVER_ACTIVE, fired.getAction());

        // A newly built intent is passed, so this relies on cancellation matching an equal intent
        // rather than the same object.
        Alarm.cancelAlarm(manager, Alarm.getAlarmIntent(app, LocateReceiver.class));
        assertTrue(shadowOf(manager).getScheduledAlarms().isEmpty());
    }
}

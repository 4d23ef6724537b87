package com.mividex.lbslibrary.common;

import android.content.BroadcastReceiver;

/**
 * The type Alarm receiver. 定时唤醒接受
 *
 */

public abstract class AlarmReceiver extends BroadcastReceiver
{
}

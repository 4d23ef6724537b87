/*
 * Static wrappers over android.util.Log; String.valueOf logs a null message as the text "null",
 * and the one-argument forms use the fixed TAG.
 */
package com.evlevio.bestpayclient.network.log;

import android.util.Log;

/**
 * 日志
 */
public class L {

	private static final String TAG = "bestpayclient";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}

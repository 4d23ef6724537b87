/*
 * Static helpers that read the clock, this app's version and device and system identifiers. Every
 * getter except getTimestamp passes its value through nvl, so a null becomes "", and the ones
 * calling system services or hardware also catch any exception and return "".
 */
package com.evlevio.bestpayclient.network.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备信息. A value the device refuses to give (no permission, no hardware) is "".
 */
public class Util {

	/**
	 * Formats the current time with the caller's SimpleDateFormat pattern; Locale.US keeps digits
	 * and names independent of the device locale, e.g. "yyyyMMddHHmmss" gives 14 digits. An
	 * invalid pattern throws IllegalArgumentException.
	 */
	public static String getTimestamp(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String getVersionName(Context c) {
		try {
			// Looks up this app's own package; NameNotFoundException or any other failure gives
			// "".
			return nvl(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSystemVersion() {
		return nvl(Build.VERSION.RELEASE);
	}

	public static String getPhoneName() {
		return nvl(Build.MODEL);
	}

	// 基带版本
	public static String getBaseVersion() {
		try {
			// getRadioVersion can return null when the radio version is unknown; nvl maps that to
			// "".
			return nvl(Build.getRadioVersion());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getKernelVersion() {
		return nvl(System.getProperty("os.version"));
	}

	public static String getIMEI(Context c) {
		try {
			// A SecurityException without phone-state permission, a null telephony service, or a
			// null id all end as "".
			return nvl(((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMSI(Context c) {
		try {
			return nvl(((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getWifiMac(Context c) {
		try {
			// Wi-Fi may be missing or the connection info unavailable; any resulting exception, or
			// a null MAC, gives "".
			WifiManager wifi = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return nvl(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getBTMac() {
		try {
			// getDefaultAdapter returns null on devices without Bluetooth; the
			// NullPointerException that follows is caught and gives "".
			return nvl(BluetoothAdapter.getDefaultAdapter().getAddress());
		} catch (Exception e) {
			return "";
		}
	}

	private static String nvl(String s) {
		return s == null ? "" : s;
	}
}

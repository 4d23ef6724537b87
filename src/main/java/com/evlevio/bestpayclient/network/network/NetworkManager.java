/*
 * Reports whether an active network exists and is connected; a missing connectivity service or no
 * active network both count as offline.
 */
package com.evlevio.bestpayclient.network.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkManager {

	/**
	 * 是否有可用网络
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may give null, and getActiveNetworkInfo returns null when no network is
		// active; either case makes the result false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

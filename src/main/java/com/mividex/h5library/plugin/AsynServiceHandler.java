/*
 * Defines a Runnable that receives the service name, action, arguments, request id, plugin
 * manager, web view and message handler through separate setters.
 */
package com.mividex.h5library.plugin;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

public interface AsynServiceHandler extends Runnable {
	public void setService(String service);
	
	public void setAction(String action);
	
	public void setArgs(JSONObject args);
	
	public void setRequestID(String requestID);
	
	public void setPluginManager(PluginManager pluginManager);
	
	public void setWebView(WebView webview);
	public void setMessageHandler(Handler handler);
}

/*
 * Runnable job for one asynchronous plugin action. The caller fills in service, action, args,
 * request ID, plugin manager and handler through the setters before run. Then run asks the plugin
 * manager for the result and posts it to the handler.
 */
package com.mividex.h5library.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 在非UI线程执行插件的异步action，把非空结果经handler交给页面（msg.obj为结果JSON，data中带requestID）。
 */
public class AsynServiceHandlerImpl implements AsynServiceHandler {

	private String service;

	private String action;

	private JSONObject args;

	private String requestID;

	private PluginManager pluginManager;

	private WebView webView;

	private Handler handler;

	@Override
	public void run() {
		PluginResult result = pluginManager.execAsyn(service, action, args, requestID);
		// A null result means the plugin delivers its answer later by its own means, so nothing is
		// posted.
		if (result != null) {
			Message msg = handler.obtainMessage();
			msg.obj = result.getJSONString();
			Bundle data = new Bundle();
			// The request ID travels in the message data so the receiver can match the result JSON
			// in obj to its request.
			data.putString("requestID", requestID);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void setService(String service) {
		this.service = service;
	}

	@Override
	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public void setArgs(JSONObject args) {
		this.args = args;
	}

	@Override
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	@Override
	public void setPluginManager(PluginManager pluginManager) {
		this.pluginManager = pluginManager;
	}

	@Override
	public void setWebView(WebView webview) {
		this.webView = webview;
	}

	@Override
	public void setMessageHandler(Handler handler) {
		this.handler = handler;
	}
}

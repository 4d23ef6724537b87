/*
 * Base class for plugins. The manager sets the calling fragment as context, then calls exec for
 * synchronous actions and execAsyn for asynchronous ones. It calls onDestroy from its own
 * onDestroy.
 */
package com.mividex.h5library.plugin;

import com.mividex.h5library.base.BaseFragment;

import org.json.JSONObject;

/**
 * 插件基类。context为调用插件的页面所在的BaseFragment，由PluginManager设置。
 */
public abstract class Plugin {

	public BaseFragment context;

	public void setContext(BaseFragment context) {
		this.context = context;
	}

	/**
	 * 同步执行action
	 */
	public abstract PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException;

	/**
	 * 异步执行action，结果经asynLoadUrl回传页面；不支持异步的插件没有异步action。
	 */
	public PluginResult execAsyn(String action, JSONObject args, String requestID)
			throws ActionNotFoundException {
		// By default no action exists on the asynchronous path. The exception names this plugin's
		// class and the action.
		throw new ActionNotFoundException(getClass().getSimpleName(), action);
	}

	public void onDestroy() {
	}
}

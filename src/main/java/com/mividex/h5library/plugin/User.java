/*
 * Answers the page's "getLocation" action with the location reported by the hosting activity; any
 * other action throws ActionNotFoundException. The activity must be a DroidHtml5, or the cast
 * fails.
 */
package com.mividex.h5library.plugin;

import com.mividex.h5library.html.DroidHtml5;

import org.json.JSONObject;

public class User extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult pluginResult;
		if("getLocation".equals(action)){
			pluginResult=this.getLocation(args);
		}else{
			throw new ActionNotFoundException("User", action);
		}
		return pluginResult;
	}
	/**
	 * 获得地理位置
	 * @param args
	 * @return
	 */
	private PluginResult getLocation(JSONObject args) {
		return new PluginResult(((DroidHtml5)context.getActivity()).getLocation());
	}

}

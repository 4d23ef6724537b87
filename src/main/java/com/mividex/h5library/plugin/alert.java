/*
 * Shows a short toast of the string under alertKey for the "alertClick" action and returns null;
 * other actions throw ActionNotFoundException.
 */
package com.mividex.h5library.plugin;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class alert extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		if("alertClick".equals(action)){
			this.alertClick(args);
		}else{
			throw new ActionNotFoundException("INFO", action);
		}
		return null;
	}

	private PluginResult alertClick(JSONObject args) {
		try {
			// A missing alertKey throws JSONException, which is only printed, so no toast appears.
			if((String) args.get("alertKey")!=null){
			Toast.makeText(context.getContext(), (String) args.get("alertKey"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}

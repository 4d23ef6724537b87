/*
 * Stores and reads string values in SharedPreferences for the page. get and put both take a key
 * and an optional prefname. The file is the app name alone, or the app name plus "_" and prefname
 * when prefname is non-empty. For example, prefname "user" selects APP_NAME + "_user", so a get
 * must pass the same prefname as the put to see its value.
 */
package com.mividex.h5library.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.mividex.h5library.util.Constans;

import org.json.JSONException;
import org.json.JSONObject;

public class Preference extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult pluginResult;
		if("get".equals(action)){
			pluginResult=this.get(args);
		}else if("put".equals(action)){
			pluginResult=this.put(args);
		}else{
			throw new ActionNotFoundException("Preference", action);
		}
		return pluginResult;
	}
	/**
	 * 获得数据
	 * @param args
	 * @return
	 */
	private PluginResult get(JSONObject args) {
		PluginResult pluginResult;
		try {
			String key=args.getString("key");
			// defValue is required even when the key is stored; without it the call returns an
			// error before reading.
			String defValue=args.getString("defValue");
			String prefname=null;
			if(args.has("prefname")){
				prefname=args.getString("prefname");
			}
			String pfilename=Constans.APP_NAME;
			// An empty prefname counts as absent, so "" and no prefname select the same file.
			if(prefname!=null && !prefname.equals("")){
				pfilename+="_"+prefname;
			}
			SharedPreferences sp=context.getActivity().getSharedPreferences(pfilename,Context.MODE_PRIVATE);
			String value=sp.getString(key, defValue);
			pluginResult=new PluginResult(value);
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult=new PluginResult(e.getMessage(),PluginResult.Status.ERROR);
		}
		return pluginResult;
	}
	/**
	 * 存储数据
	 * @param args
	 * @return
	 */
	private PluginResult put(JSONObject args) {
		PluginResult pluginResult;
		try {
			String key=args.getString("key");
			String value=args.getString("value");
			String prefname=null;
			if(args.has("prefname")){
				prefname=args.getString("prefname");
			}
			String pfilename=Constans.APP_NAME;
			if(prefname!=null && !prefname.equals("")){
				pfilename+="_"+prefname;
			}
			SharedPreferences sp=context.getContext().getSharedPreferences(pfilename, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit=sp.edit();
			edit.putString(key, value);
			// commit writes synchronously before "ok" is returned, so a following get sees the new
			// value.
			edit.commit();
			pluginResult=new PluginResult("ok");
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult=new PluginResult(e.getMessage(),PluginResult.Status.ERROR);
		}
		return pluginResult;
	}
}

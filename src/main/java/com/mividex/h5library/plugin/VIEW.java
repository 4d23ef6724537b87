/*
 * Turns page actions into effects on the host activity. showHUD and cancelHUD call the DroidHtml5
 * activity's showDialog and dismissDialog, alertClick shows a short toast of alertKey, and
 * jumpView starts an activity from an Intent. exec returns null for every known action, so callers
 * get no result.
 */
package com.mividex.h5library.plugin;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mividex.h5library.html.DroidHtml5;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VIEW extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		if("jumpView".equals(action)){
			try {
				// A missing viewKey throws JSONException, which is printed here and does not reach
				// the caller.
				this.jumpView(args);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if("alertClick".equals(action)){
			this.alertClick(args);
		}else if("showHUD".equals(action)){
			this.showHUD(args);
		}else if("cancelHUD".equals(action)){
			this.cancelHUD(args);
		}else{
			throw new ActionNotFoundException("INFO", action);
		}
		return null;
	}
	private void cancelHUD(JSONObject args) {
		((DroidHtml5) context.getActivity()).dismissDialog();
	}
	private void showHUD(JSONObject args) {
		((DroidHtml5) context.getActivity()).showDialog();
	}
	private PluginResult alertClick(JSONObject args) {
		try {
			// A missing alertKey is only printed. A value that is not a CharSequence, such as a
			// number, throws ClassCastException out of exec.
			Toast.makeText(context.getContext(),(CharSequence) args.get("alertKey"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void jumpView(JSONObject json) throws JSONException{
		String viewKey=(String) json.get("viewKey");
		if(viewKey!=null){
			Log.e("jumpView", "viewKey"+viewKey);
			Intent intent=new Intent();
			if("homeView".equals(viewKey)){
				
			}else if("questionView".equals(viewKey)){
				
			}else if("productListView".equals(viewKey)){
				
			}else if("navigationHome".equals(viewKey)){
				
			}
			((DroidHtml5)context.getActivity()).startActivity(intent);
		}
	}
	@SuppressWarnings("unused")
	private void jumpViewByIntentPath(JSONObject json) throws JSONException{
		String intentPath=json.optString("intentPath");
		Intent intent=new Intent(intentPath);
		JSONObject args=json.optJSONObject("args");
		@SuppressWarnings("rawtypes")
		Iterator keys=args.keys();
	}
}

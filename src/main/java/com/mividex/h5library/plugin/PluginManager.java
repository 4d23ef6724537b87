/*
 * Reads service-to-class pairs from the plugins XML resource once, in the constructor. It creates
 * each plugin on first use and caches it for the manager's life. exec parses a JSON string and
 * runs an action on the calling thread, while execAsyn takes parsed args. Both return an error
 * result for a missing plugin, missing action or bad JSON instead of throwing.
 */
package com.mividex.h5library.plugin;

import android.content.res.XmlResourceParser;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 按res/xml/plugins.xml（service名 -> 插件类）找到插件并执行action。
 * 每个service一个插件实例，随页面存活；找不到插件或action时返回错误结果。
 */
public class PluginManager {

	private BaseFragment context;

	/** service名 -> 插件类名 */
	private HashMap<String, String> configs = new HashMap<String, String>();

	/** service名 -> 已创建的插件 */
	private HashMap<String, Plugin> plugins = new HashMap<String, Plugin>();

	public PluginManager(BaseFragment context) {
		this.context = context;
		loadPlugins();
	}

	private void loadPlugins() {
		XmlResourceParser xml = context.getResources().getXml(R.xml.plugins);
		try {
			int eventType = xml.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && "plugin".equals(xml.getName())) {
					// Each plugin tag maps its name attribute to its value attribute. A repeated
					// name keeps the last value.
					configs.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
				}
				eventType = xml.next();
			}
		} catch (Exception e) {
			// On a parse error, the entries read before it stay in the map.
			e.printStackTrace();
		} finally {
			xml.close();
		}
	}

	/**
	 * Synchronized so that the UI thread and an async worker asking for the same service at once
	 * share one instance.
	 */
	private synchronized Plugin getPlugin(String service) throws PluginNotFoundException {
		Plugin plugin = plugins.get(service);
		if (plugin == null) {
			String className = configs.get(service);
			if (className == null) {
				throw new PluginNotFoundException(service);
			}
			try {
				// The class needs a public no-argument constructor. Any reflection failure is
				// reported as plugin not found.
				plugin = (Plugin) Class.forName(className).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				throw new PluginNotFoundException(service);
			}
			plugin.setContext(context);
			plugins.put(service, plugin);
		}
		return plugin;
	}

	private static JSONObject toJson(String args) throws JSONException {
		// Null or empty args become an empty object, so exec always hands plugins a non-null
		// JSONObject.
		return new JSONObject(args == null || args.length() == 0 ? "{}" : args);
	}

	/**
	 * 同步执行
	 */
	public PluginResult exec(String service, String action, String args) {
		try {
			return getPlugin(service).exec(action, toJson(args));
		} catch (PluginNotFoundException e) {
			return PluginResult.newErrorPluginResult(e.getMessage());
		} catch (ActionNotFoundException e) {
			return PluginResult.newErrorPluginResult(e.getMessage());
		} catch (JSONException e) {
			return PluginResult.newErrorPluginResult(e);
		}
	}

	/**
	 * 异步执行（在非UI线程调用），结果为null时表示结果稍后经asynLoadUrl回传
	 */
	public PluginResult execAsyn(String service, String action, JSONObject args, String requestID) {
		try {
			return getPlugin(service).execAsyn(action, args, requestID);
		} catch (PluginNotFoundException e) {
			return PluginResult.newErrorPluginResult(e.getMessage());
		} catch (ActionNotFoundException e) {
			return PluginResult.newErrorPluginResult(e.getMessage());
		}
	}

	public void onDestroy() {
		for (Plugin plugin : plugins.values()) {
			plugin.onDestroy();
		}
	}
}

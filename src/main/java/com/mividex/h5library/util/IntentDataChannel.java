/*
 * Passes objects between screens through one static map shared by the whole process. Writers add
 * entries by key and readers take them out, so each entry can be read once. Every call logs the
 * full map contents.
 */
package com.mividex.h5library.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xutils.common.util.LogUtil;

/**
 * 传递复杂数据的工具类
 */
public class IntentDataChannel {

	private static final Map<String, Object> sDataContainer = new HashMap<String, Object>();

	public static void setIntentData(String key, Object data) {
		// A null key or null data is ignored; an existing key is replaced.
		if (null != key && null != data) {
			sDataContainer.put(key, data);
		}
		LogUtil.e(sDataContainer.toString());
	}
	
	public static void setIntentData(Map<String, Object> data) {
		if (null != data) {
			Set<String> set = data.keySet();
			Iterator<String> iterate = set.iterator();
			
			while(iterate.hasNext()){
				String key=iterate.next();
				// Copies every entry as given, null values included, and replaces keys already
				// present.
				sDataContainer.put(key, data.get(key));
			}
		}
		LogUtil.e(sDataContainer.toString());
	}

	public static Map getIntentData() {
		LogUtil.e("get data before: " + sDataContainer.toString());
		// Returns a copy of every entry and empties the shared map; an empty map yields a new
		// empty map, never null.
		Map<String, Object> tempData = new HashMap<String, Object>();
		
		if (!sDataContainer.isEmpty()) {
			tempData.putAll(sDataContainer);
			sDataContainer.clear();
		}

		LogUtil.e("get data after: " + sDataContainer.toString());
		return tempData;
	}
	
	public static Object getIntentData(String key) {
		LogUtil.e("get data before: " + sDataContainer.toString());
		Object value = null;
		// A null or empty key, or a key not present, yields null; a value that is found is
		// removed.
		if (null != key && !key.isEmpty() && !sDataContainer.isEmpty()) {
			if(sDataContainer.containsKey(key)){
				value = sDataContainer.get(key);
				sDataContainer.remove(key);
			}
		}

		LogUtil.e("get data after: " + sDataContainer.toString());
		return value;
	}

}

/*
 * Converts between objects and JSON text through one lazily created Gson instance that all the
 * static methods share. Single-object calls go straight to Gson. Array parsing splits the text
 * with org.json and passes each element back through fromJson.
 */
package com.mividex.ptv.utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    private static Gson instance = null;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed it from each building an instance.
     */
    private static Gson getInstance() {
        if (instance == null) {
            synchronized (Gson.class) {
                if (instance == null) {
                    instance = new Gson();
                }
            }

        }
        return instance;
    }

    public static String toJson(Object obj) {
        // A null object yields an empty string rather than the text null.
        if (obj == null) {
            return "";
        } else {
            return getInstance().toJson(obj);
        }
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        // Null or empty input returns null without calling Gson.
        if (clz == null || json == null || json.isEmpty()) {
            return null;
        }
        return getInstance().fromJson(json, clz);
    }

    public static <T> ArrayList<T> fromJsonArrayList(String json, Class<T> clz) {
        if (json == null || json.isEmpty() || clz == null) {
            return null;
        }
        getInstance();
        ArrayList<T> items = new ArrayList<T>();
        try {

            JSONArray jArray = new JSONArray(json);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                // Each element is written back to text and parsed alone, so "[{},{}]" gives two
                // entries of clz.
                T entity = fromJson(json_data.toString(), clz);
                items.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the items already parsed: "[{},5]" fails on the second element
            // and returns an empty list, not one entry.
            items = new ArrayList<T>();
        }

        return items;
    }
}

/*
 * Holds the status and message a plugin returns and turns them into the JSON handed to the page.
 * Static factories build OK, empty and error results.
 */
package com.mividex.h5library.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件执行结果，以{"status":状态码,"message":消息}的JSON交给页面。
 */
public class PluginResult {

	public enum Status {
		OK, ERROR
	}

	private String message;

	private Status status;

	public PluginResult(String message) {
		this(message, Status.OK);
	}

	public PluginResult(String message, Status status) {
		this.message = message;
		this.status = status;
	}

	public static PluginResult newEmptyPluginResult() {
		return new PluginResult("");
	}

	public static PluginResult newErrorPluginResult(String message) {
		return new PluginResult(message, Status.ERROR);
	}

	public static PluginResult newErrorPluginResult(Exception e) {
		return new PluginResult(e.getMessage(), Status.ERROR);
	}

	public String getJSONString() {
		JSONObject json = new JSONObject();
		try {
			// The status is written as its enum ordinal, so OK is 0 and ERROR is 1. Reordering the
			// enum changes what pages receive.
			json.put("status", status.ordinal());
			// A null message is written as JSON null, because putting a null value would drop the
			// key.
			json.put("message", message == null ? JSONObject.NULL : message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}

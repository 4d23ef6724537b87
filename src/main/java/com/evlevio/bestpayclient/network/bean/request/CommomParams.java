package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Common part of the new-style requests. sign() signs the request's fields; subclasses may
 * override it (and setSign).
 */
public class CommomParams {

	@SerializedName("signType")
	private String signType;// 签名方式
	@SerializedName("sign")
	private String sign;// 签名

	public CommomParams(Context c, String signType) {
		this.signType = signType;
	}

	/**
	 * 签名: MD5 (lower-case hex) of the non-empty fields as key=value, sorted by key, joined by
	 * '&', the sign itself left out.
	 */
	public void sign() {
		JsonObject fields = new Gson().toJsonTree(this).getAsJsonObject();
		fields.remove("sign");
		Map<String, String> sorted = new TreeMap<>();
		for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
			String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
			if (!value.isEmpty()) {
				sorted.put(e.getKey(), value);
			}
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			setSign(hex.toString());
		} catch (Exception e) {
			setSign("");
		}
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

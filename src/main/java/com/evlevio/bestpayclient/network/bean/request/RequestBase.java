/*
 * Forms the common envelope for API requests: method name, encrypt flag, session key, timestamp,
 * an empty signature, the fixed interface version, and device details. The constructor gathers all
 * of these once, from Util helpers, the app Context and the default SharedPreferences. It stores
 * them in fields that Gson serializes under their SerializedName keys. Subclasses add their own
 * parameters and may override setters that the constructor calls.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.network.util.Util;
import com.google.gson.annotations.SerializedName;

public class RequestBase {

	/**
	 * Preference key for the stored location string read by the constructor; when the key is
	 * absent, LOCALINFO is sent as an empty string.
	 */
	public static String LOCATIONINFO = "latitudeAndlontitude";

	@SerializedName("method")
	private String method;// 所要请求的API名称

	@SerializedName("ENCRYPT")
	private String encrypt;// 是否加密
	@SerializedName("TIMESTAMP")
	private String timestamp;// 时间戳

	@SerializedName("SESSIONKEY")
	private String sessionkey;// sessionkey
	/**
	 * Sent as V through apiverrsion, and exposed by getVersion so classes outside this hierarchy,
	 * such as PluginCheckUpdateRequest, can send the same value.
	 */
	private static final String VERSION = "000001";// 接口版本
	@SerializedName("V")
	private String apiverrsion;// 接口版本

	@SerializedName("SIG")
	private String sig;// 签名

	@SerializedName("CURRENTVERSION")
	private String currentVersion;// 用户手机当前app版本
	@SerializedName("SYSTEM")
	private String system;// android
	@SerializedName("SYSVERSION")
	private String systemVersion;// 设备版本号
	@SerializedName("PHONE")
	private String PHONE;// 机型名称

	@SerializedName("LOCALINFO")
	private String localinfo;// 用户当前地区信息

	@SerializedName("BTMAC")
	private String btmac;// 蓝牙mac地址
	@SerializedName("WIFIMAC")
	private String wifimac;// wifi mac地址
	@SerializedName("IMSI")
	private String imsi; // 手机imsi识别信息
	@SerializedName("IMEI")
	private String imei; // 手机imei识别信息
	@SerializedName("KERNELVERSION")
	private String kernelVersion; // 手机内核版本
	@SerializedName("BASEVERSION")
	private String baseVersion; // 手机基带版本

	/**
	 * The constructor calls overridable setters, so a subclass override runs before the subclass
	 * constructor body. CheckUpdateOldRequest overrides setImsi, so the IMSI read here lands in
	 * that subclass's field, not in this one.
	 */
	public RequestBase(Context c, String method, String encrypt,
			String sessionkey) {
		setMethod(method);
		setEncrypt(encrypt);
		setSessionkey(sessionkey);
		// The timestamp is taken at construction, so a request kept and sent later carries the
		// earlier time.
		setTimestamp(Util.getTimestamp("yyyyMMddHHmmss"));
		setSig("");
		setApiverrsion(VERSION);
		setCurrentVersion(Util.getVersionName(c));
		setSystem("android");
		setSystemVersion(Util.getSystemVersion());
		setPHONE(Util.getPhoneName());
		// Reads the location from the default SharedPreferences of the given Context; this class
		// only reads that value and never writes it.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		setLocalinfo(prefs.getString(LOCATIONINFO, ""));
		setBaseVersion(Util.getBaseVersion());
		setKernelVersion(Util.getKernelVersion());
		// The device identifiers and MAC addresses come from Util on each construction, and
		// nothing here caches them.
		setImei(Util.getIMEI(c));
		setImsi(Util.getIMSI(c));
		setWifimac(Util.getWifiMac(c));
		setBtmac(Util.getBTMac());
	}

	public static String getVersion() {
		return VERSION;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSessionkey() {
		return sessionkey;
	}

	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

	public String getApiverrsion() {
		return apiverrsion;
	}

	public void setApiverrsion(String apiverrsion) {
		this.apiverrsion = apiverrsion;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}

	public String getLocalinfo() {
		return localinfo;
	}

	public void setLocalinfo(String localinfo) {
		this.localinfo = localinfo;
	}

	public String getBtmac() {
		return btmac;
	}

	public void setBtmac(String btmac) {
		this.btmac = btmac;
	}

	public String getWifimac() {
		return wifimac;
	}

	public void setWifimac(String wifimac) {
		this.wifimac = wifimac;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @return the kernelVersion
	 */
	public String getKernelVersion() {
		return kernelVersion;
	}

	/**
	 * @param kernelVersion
	 *            the kernelVersion to set
	 */
	public void setKernelVersion(String kernelVersion) {
		this.kernelVersion = kernelVersion;
	}

	/**
	 * @return the baseVersion
	 */
	public String getBaseVersion() {
		return baseVersion;
	}

	/**
	 * @param baseVersion
	 *            the baseVersion to set
	 */
	public void setBaseVersion(String baseVersion) {
		this.baseVersion = baseVersion;
	}

}

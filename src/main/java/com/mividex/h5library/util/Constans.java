/*
 * Holds app-wide constants: the preference-name prefix, broadcast action strings, preference keys,
 * and endpoint URLs built on a base server. getServer chooses the base from isTestEvironment, and
 * each endpoint appends a fixed path to SERVER_API.
 */
package com.mividex.h5library.util;

import org.xutils.common.util.LogUtil;

public class Constans {
	
	/**
	 * CommonUtils prefixes preference file names with this, e.g. "ptv_" + prefname.
	 */
	public static final String APP_NAME = "ptv";
	
	public static final String UPDATE_LOGIN_STATE_ACTION = "com.mividex.h5library.html.updateloginstateaction";
	
	public static final String WECHAT_PAY_STATE_ACTION = "com.mividex.h5library.html.wechatpayaction";
	
	public static boolean isTestEvironment = false;
	
	public static final String PREFERENCE_TAG = "JIEJUETAG";
	// app上次退出时的时间记录
    public static final String PREFERENCE_APP_EXIT_TIME_TAG = "app_exit_time_tag";
	
	/**
	 * Reads the system property "ptv.server" and falls back to the built-in default when the
	 * property is unset.
	 */
	public static final String SERVER = System.getProperty("ptv.server", "https://app.example");
	
	/**
	 * Logs and returns the test or production base server, depending on isTestEvironment.
	 */
	public static String getServer() {
		String server = "";
		if (isTestEvironment) {
			server = SERVER_TEST;
			LogUtil.e(server);
		} else {
			server = SERVER;
			LogUtil.e(server);
		}
		return server;
	}
	
	public static final String SERVER_TEST = System.getProperty("ptv.server.test", "http://test.app.example");
	
	/**
	 * Computed once during class initialization, after SERVER and SERVER_TEST in textual order.
	 * Changing isTestEvironment later changes getServer() but not this value or the endpoint
	 * constants built from it.
	 */
	public static final String SERVER_API = getServer() + "/ptv/api";
	
	public static final String GET_LASTEST_VERSION = SERVER_API + "/appVersion/getLatestVersion";
	
	public static final String GET_GUIDE_PAGE_VERSION = SERVER_API + "/article/getArticleListBy";
	
	public static final String ALIPAY_PURCHASE_NOTIFY = SERVER_API + "/payment/aliPay/notify";
	
	public static final String GET_PRE_ORDER = SERVER_API + "/payment/weChat/unifiedOrder";
	
	public static final String GET_ALI_PAY_ORDER = SERVER_API + "/payment/signForAliPay";
	
	public static final String WEIXIN_PURCHASE_NOTIFY = SERVER_API + "/payment/weChat/notify";
	
	public static final String IDENTIFYING_CODE = SERVER_API + "/identifyingCode/add";
	
	public static final String PAY_PASSWORD = SERVER_API + "/member/modifyWord";
	
	public static final String MEMBER_SIGNIN = SERVER_API + "/memberSignin/getsigninsetting";
	
	public static final String INSTALL_DEVICE = SERVER_API + "/installedDevice/add";//设备激活跟踪
}

/*
 * Holds the server base addresses and the module URLs built from them. Each module URL is formed
 * by joining a path onto BASEURL, ACCOUNT_BASE_URL or BASE_URL_RESTRUCT, so changing a base moves
 * every URL derived from it. The final String fields are compile-time constants that Java copies
 * into the classes that use them, so changing one means recompiling those classes.
 */
package com.evlevio.bestpayclient.network;

/**
 * 访问HTTP地址
 */
public class ServerConst {

	// 访问路由+渠道方地址
	public static final String BASEURL = "https://app.vendor.example";

	/** 生物认证短信地址 和改密码通用 */
	public static String BASEURL_WG = "https://webpaywg.vendor.example";

	// 重置支付密码的短信接口
	public static final String RESETPASS_SMS_URL = "https://client.vendor.example";

	// 各模块地址
	public static final String URL = BASEURL + "/MEPF_INF2/httppost";

	// 推送
	public static final String TAG_URL = BASEURL + "/MEPF_INF2/push";

	/**
	 * Resolves to BASEURL plus /business/barCode; UrlParser.PAYBARCODE_CREATECODE uses it
	 * unchanged.
	 */
	public static final String BARCODE_URL = BASEURL + "/business/barCode";

	/**
	 * Voucher service path on the same main host.
	 */
	public static final String VOUCHDER_URL = BASEURL + "/business/voucher";

	// 账户
	public static final String ACCOUNT_BASE_URL = BASEURL
			+ "/paygate/account/api";

	/**
	 * Joined in two steps, BASEURL then /paygate/account/api then /account/V1; UrlParser adds the
	 * action name.
	 */
	public static final String ACCOUNT_URL = ACCOUNT_BASE_URL + "/account/V1";

	/**
	 * UrlParser adds /querySignRandomNum, /sendPhoneAuth or /vailPhoneAuth to this base.
	 */
	public static final String CODE_URL = ACCOUNT_BASE_URL + "/code/V1";

	// 登陆
	public static final String LOGIN_URL = ACCOUNT_BASE_URL + "/login/V1";

	// 公告
	public static final String ACCOUNT_NOTICE_URL = BASEURL
			+ "/MEPF_INF2/httppost/getadlist";

	// 财经
	public static final String FINANCIAL_URL = BASEURL + "/licai";

	// 理财

	public static final String MANAGEMONEY_URL = BASEURL
			+ "/MEPF_INF2/managemoney";


	// 二维码扫描地址
	public static final String TWOCODER_URL = "https://b.vendor.example:8929/BarcodeFront";

	// 活动
	public static final String ACT_URL = BASEURL + "/MEPF_INF2/activity";

	
	// 支付方式详情
	public static final String PAYMENT_METHOD_URL =BASEURL + "/MEPF_INF2/checkStandPay";

	
	// 应用启动/升级接口地址
	public static final String BASE_URL_RESTRUCT = "https://mapi.vendor.example";
	
	/**
	 * Built on BASE_URL_RESTRUCT, a separate host; UrlParser adds /updateList, /appInfo and other
	 * launcher paths.
	 */
	public static final String LAUNCHER_URL = BASE_URL_RESTRUCT + "/launch/api";
}

package com.evlevio.bestpayclient.network;

/**
 * 返回码
 */
public class ResponseCode {

	/** 操作成功 */
	public static final String SUCCESS = "000000";

	/** 数据不匹配 */
	public static String ERRORCODE_NOMATCH = "990002";

	/** 提示信息 */
	public static final String ERRORCODE_TIPS = "200022";


	/** 登录失败帐号不存在并且未开通资金账户 */
	public static final String ERRORCODE_LOGINERROR = "403017";

	/** 操作超时 */
	public static final String OPERATE_TIMEOUT = "000325";

	/** sessionKey超时 */
	public static final String SESSIONKEY_FAIL = "010040";

	/** 错误 */
	public static final String ERRORCODE_FAIL = "200023";


}

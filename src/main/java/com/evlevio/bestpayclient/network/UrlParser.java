package com.evlevio.bestpayclient.network;

/**
 * 配置地址连接信息
 */
public class UrlParser {
	// 参数加密
	public static final String QUERY_SIGN_RANDOMNUM_URL = ServerConst.CODE_URL
			+ "/querySignRandomNum";

	// 发送手机验证码
	public static final String SEND_PHONE_AUTH_URL = ServerConst.CODE_URL
			+ "/sendPhoneAuth";
	
	// 获取重置支付密码短信指令
	public static final String GET_RESETPASS_SMS = ServerConst.RESETPASS_SMS_URL
			+ "/MEPF_INF2/httppost";
	
	// 校验手机验证码
	public static final String VAIL_PHONE_AUTH_URL = ServerConst.CODE_URL
			+ "/vailPhoneAuth";

	// 注册
	public static final String CREATE_CUSTOMER_INFO_URL = ServerConst.ACCOUNT_URL
			+ "/createCustomerInfo";

	// 判断账号是否已注册
	public static final String CHECK_IS_REGISTER = ServerConst.ACCOUNT_URL
			+ "/isAccountExists";

	// 查询用户信息和余额
	public static final String QUERY_INFO_AND_BALANCE_URL = ServerConst.ACCOUNT_URL
			+ "/queryInfoAndBalance";

	// 重置支付密码
	public static final String RESET_PAY_PASS = ServerConst.URL;

	// 查询用户信息
	public static final String QUERY_CUSTOMER_INFO_URL = ServerConst.ACCOUNT_URL
			+ "/queryCustomerInfo";

	// 查询密保问题
	public static final String GET_PASSGAURD_QUESTION_URL = ServerConst.ACCOUNT_URL
			+ "/querySecurityQuestions";

	// 密码登录
	public static final String PASSWORD_LOGIN_URL = ServerConst.LOGIN_URL
			+ "/password";

	// TOKEN自动登录
	public static final String TOKEN_AUTH_LOGIN_URL = ServerConst.LOGIN_URL
			+ "/tokenAuth";

	// 验证码重置密码、验证码登录
	public static final String VERIFYCODE_LOGIN_URL = ServerConst.LOGIN_URL
			+ "/verifyCode";

	// 查询TYB状态
	public static final String TYB_STATE = ServerConst.MANAGEMONEY_URL;
	
	// 应用/升级启动时的访问接口地址
	//1.升级检查接口
	public static final String UPDATE_LIST_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/updateList";
	//2.应用启动接口
	public static final String APP_INFO_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/appInfo";
	//3.应用列表接口
	public static final String APP_LIST_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/appList";
	//4.广告列表接口
	public static final String AD_LIST_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/adList";
	//5.最小请求刷新时间接口
	public static final String RC_LIST_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/rcList";
	//6.营业厅信息接口
	public static final String QUERY_HALL_INFO_LAUNCHER_URL = ServerConst.LAUNCHER_URL + "/queryHallInfo";
	
	//支付码创建接口
	public static final String PAYBARCODE_CREATECODE = ServerConst.BARCODE_URL;
	
	//帮助信息接口
	public static final String PAYBARCODE_USE_INTRUCTION = "file:///android_asset/use_instruction.html";
	
}

/*
 * Declares the account network operations as an abstract client, where each operation takes a
 * typed request bean and hands its typed response to an HttpCallBack instead of returning it. Most
 * operations come in pairs: a concrete two-argument method forwards to an abstract three-argument
 * variant, passing a null header map. sendBankSms exists only with a header, while getAuthStatus
 * and queryImageVerify exist only without one. A set of no-argument cancel methods lets callers
 * abandon pending requests, and subclasses decide how requests are sent and how far each cancel
 * reaches.
 */
package com.evlevio.bestpayclient.network.account;

import com.evlevio.bestpayclient.network.HttpCallBack;
import com.evlevio.bestpayclient.network.account.bean.request.ChangeLoginPasswordRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CheckImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CheckSecurityQuestionRequest;
import com.evlevio.bestpayclient.network.account.bean.request.CheckSmsVerificationRequest;
import com.evlevio.bestpayclient.network.account.bean.request.GestureCheckLoginPwdRequest;
import com.evlevio.bestpayclient.network.account.bean.request.GetAuthStatusRequest;
import com.evlevio.bestpayclient.network.account.bean.request.GetImageVerifyCodeRequest;
import com.evlevio.bestpayclient.network.account.bean.request.PasswordProtectionRequest;
import com.evlevio.bestpayclient.network.account.bean.request.QueryRealNameStatusWithoutLoginRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ResetLoginPwdFromFogetRequest;
import com.evlevio.bestpayclient.network.account.bean.request.ResetLoginPwdFromLoginRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SecurityListInfoRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SendAuthSmsRequest;
import com.evlevio.bestpayclient.network.account.bean.request.SendBankSmsRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifyIdCodeForLoginPwdRequest;
import com.evlevio.bestpayclient.network.account.bean.request.VerifySecurityQuestionForLoginPwdRequest;
import com.evlevio.bestpayclient.network.account.bean.response.ChangeLoginPasswordResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CheckImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CheckSecurityQuestionResponse;
import com.evlevio.bestpayclient.network.account.bean.response.CheckSmsVerificationResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GestureCheckLoginPwdResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetAuthStatusResponse;
import com.evlevio.bestpayclient.network.account.bean.response.GetImageVerifyCodeResponse;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordProtectionResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryImageVerifyResponse;
import com.evlevio.bestpayclient.network.account.bean.response.QueryRealNameStatusWithoutLoginResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ResetLoginPwdFromFogetResponse;
import com.evlevio.bestpayclient.network.account.bean.response.ResetLoginPwdFromLoginResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityListInfoResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SendAuthSmsResponse;
import com.evlevio.bestpayclient.network.account.bean.response.SendBankSmsResponse;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyIdCodeForLoginPwdResponse;
import com.evlevio.bestpayclient.network.account.bean.response.VerifySecurityQuestionForLoginPwdResponse;
import com.evlevio.bestpayclient.network.bean.request.RequestBase;

import java.util.Map;

/**
 * Holds no fields, so its concrete methods depend only on the abstract ones. A subclass that
 * implements the header-taking variants gets every two-argument entry point with no further code.
 */
public abstract class AccountClient {

	/**
	 * Forwards to the abstract three-argument checkSmsVerification with a null header map, so any
	 * implementation must accept a null header. The request and callback pass through unchanged,
	 * and the result arrives only through the callback.
	 */
	public void checkSmsVerification(CheckSmsVerificationRequest request, HttpCallBack<CheckSmsVerificationResponse> callback) {
		checkSmsVerification(request, null, callback);
	}

	/**
	 * 获取验证身份证号码
	 * @param request   获取验证身份证号码请求
	 * @param callback  回调
	 */
	public void getVerifyIdCodeForLoginPwd(VerifyIdCodeForLoginPwdRequest request, HttpCallBack<VerifyIdCodeForLoginPwdResponse> callback) {
		// The extra null argument selects the abstract overload with the same request type, which
		// runs the subclass implementation at run time.
		getVerifyIdCodeForLoginPwd(request, null, callback);
	}

	/**
	 * Forwarding overload for the ResetLoginPwdFromFogetRequest bean. It differs from
	 * getResetLoginPwdFromLogin below only in the request and response types it carries.
	 */
	public void getResetLoginPwdFromFoget(ResetLoginPwdFromFogetRequest request, HttpCallBack<ResetLoginPwdFromFogetResponse> callback) {
		getResetLoginPwdFromFoget(request, null, callback);
	}

	/**
	 * Forwards with a null header, so callers that need custom headers for this step must call the
	 * three-argument form directly.
	 */
	public void getResetLoginPwdFromLogin(ResetLoginPwdFromLoginRequest request, HttpCallBack<ResetLoginPwdFromLoginResponse> callback) {
		getResetLoginPwdFromLogin(request, null, callback);
	}

	/**
	 * Two-argument entry for sendAuthSms. Unlike sendBankSms, which is declared only with a
	 * header, this operation can be sent without one.
	 */
	public void sendAuthSms(SendAuthSmsRequest request, HttpCallBack<SendAuthSmsResponse> callback) {
		sendAuthSms(request, null, callback);
	}

	/**
	 * The request type GestureCheckLoginPwdRequest, not the method name, ties this overload to its
	 * abstract partner, and the callback is typed to GestureCheckLoginPwdResponse to match.
	 */
	public void getGestureCheckLogin(GestureCheckLoginPwdRequest request,HttpCallBack<GestureCheckLoginPwdResponse> callback) {
		getGestureCheckLogin(request, null, callback);
	}

	/**
	 * Forwards with a null header and checks nothing, so a null request also goes straight to the
	 * subclass.
	 */
	public void checkSecurityQuestion(CheckSecurityQuestionRequest request, HttpCallBack<CheckSecurityQuestionResponse> callback) {
		checkSecurityQuestion(request, null, callback);
	}

	/**
	 * 忘记登录密码，申请成功后，进入修改登录密码
	 * @param request  更改登录密码请求
	 * @param callback 回调
	 */
	public void changePassword(ChangeLoginPasswordRequest request, HttpCallBack<ChangeLoginPasswordResponse> callback) {
		// Forwards to the abstract changePassword with a null header; the outcome is reported only
		// through the callback.
		changePassword(request, null, callback);
	}

	/**
	 * 处理预留，支付安全设备
	 * @param request
	 * @param callback
	 */
	public void getSecurityListInfo(SecurityListInfoRequest request, HttpCallBack<SecurityListInfoResponse> callback) {
		// Forwards with a null header to the abstract getSecurityListInfo declared further down.
		getSecurityListInfo(request, null, callback);
	}

	/**
	 * 支付保护设置
	 * @param request 支付保护设置请求
	 * @param callback 回调
	 */
	public void setPasswordSecurity(PasswordProtectionRequest request, HttpCallBack<PasswordProtectionResponse> callback) {
		// Forwards with a null header. The response type PasswordProtectionResponse follows from
		// the request bean's overload, not from the method name.
		setPasswordSecurity(request, null, callback);
	}

	/**
	 * 验证问题
	 * @param request 验证问题请求
	 * @param callback 回调
	 */
	public void verifySecurityQuestionForLoginPwd(VerifySecurityQuestionForLoginPwdRequest request, HttpCallBack<VerifySecurityQuestionForLoginPwdResponse> callback) {
		// Forwards with a null header. cancelVerifySecurityQuestionForLoginPwdRequest is the
		// cancel method declared alongside it.
		verifySecurityQuestionForLoginPwd(request, null, callback);
	}

	/**
	 * 忘记登录密码，从获取图片验证码
	 * @param request 获取图片验证码请求
	 * @param callback 回调
	 */
	public void getImageVerifyCode(GetImageVerifyCodeRequest request, HttpCallBack<GetImageVerifyCodeResponse> callback) {
		// Forwards with a null header. cancelGetImageVerifyCodeRequest is the cancel method
		// declared alongside it.
		getImageVerifyCode(request, null, callback);
	}

	/**
	 * 忘记登录密码，验证用户输入验证码
	 * @param request 验证图片验证码请求
	 * @param callback 回调
	 */
	public void checkImageVerifyCode(CheckImageVerifyCodeRequest request, HttpCallBack<CheckImageVerifyCodeResponse> callback) {
		// Forwards with a null header. cancelCheckImageVerifyCodeRequest is the cancel method
		// declared alongside it.
		checkImageVerifyCode(request, null, callback);
	}

	/**
	 * 免登陆实名认证，获取用户认证状态
	 * @param request 认证状态请求
	 * @param callback 回调
	 */
	public void getRealNameStatusWithoutLogin(QueryRealNameStatusWithoutLoginRequest request, HttpCallBack<QueryRealNameStatusWithoutLoginResponse> callback) {
		// Forwards with a null header. cancelGetRealNameStatusWithoutLoginRequest is the cancel
		// method declared alongside it.
		getRealNameStatusWithoutLogin(request, null, callback);
	}

	/**
	 * 获取预留安全信息列表
	 * @param request
	 * @param header
	 * @param callback
	 */
	public abstract void getSecurityListInfo(SecurityListInfoRequest request, Map<String, String> header, HttpCallBack<SecurityListInfoResponse> callback);

	/**
	 * 校验登录密码
	 * @param request
	 * @param header
	 * @param callback
     */
	public abstract void getGestureCheckLogin(GestureCheckLoginPwdRequest request, Map<String, String> header, HttpCallBack<GestureCheckLoginPwdResponse> callback);

	/**
	 * 验证问题
	 * @param request
	 * @param header
	 * @param callback
	 */
	public abstract void verifySecurityQuestionForLoginPwd(VerifySecurityQuestionForLoginPwdRequest request, Map<String, String> header, HttpCallBack<VerifySecurityQuestionForLoginPwdResponse> callback);

	/**
	 * 查询用户认证状态
	 * @param request
	 * @param callback
	 */
	public abstract void getAuthStatus(GetAuthStatusRequest request,
									   HttpCallBack<GetAuthStatusResponse> callback);

	/**
	 * 查询用户认证状态取消
	 */
	public abstract void cancelGetAuthStautsRequest();

	/**
	 * 取消登录密码验证问题
	 */
	public abstract void cancelVerifySecurityQuestionForLoginPwdRequest();

	/**
	 * 取消登录密码图片验证码请求，请求获取图片验证码
	 */
	public abstract void cancelGetImageVerifyCodeRequest();

	/**
	 * 忘记登录密码，检查用户输入的图片验证码
	 * @param request 验证图片验证码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void checkImageVerifyCode(CheckImageVerifyCodeRequest request,
			Map<String, String> header, HttpCallBack<CheckImageVerifyCodeResponse> callback);

	/**
	 * 取消登录密码检查图片验证码，检查用户是否输入验证码
	 */
	public abstract void cancelCheckImageVerifyCodeRequest();

	/**
	 * 忘记登录密码，获取验证身份证号码
	 * @param request 获取验证身份证号码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void getVerifyIdCodeForLoginPwd(VerifyIdCodeForLoginPwdRequest request,
			Map<String, String> header, HttpCallBack<VerifyIdCodeForLoginPwdResponse> callback);

	/**
	 * 忘记登录密码，银行卡短信验证码
	 * @param request  发送银行卡短信验证码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void sendBankSms(SendBankSmsRequest request,
			Map<String, String> header, HttpCallBack<SendBankSmsResponse> callback);

	/**
	 * 查询图片验证码
	 * @param request 查询图片验证码请求
	 * @param callback 回调
	 */
	public abstract void queryImageVerify(RequestBase request, HttpCallBack<QueryImageVerifyResponse> callback);

	/**
	 * 取消查询图片验证码
	 */
	public abstract void cancelQueryImageVerify();

	/**
	 * 忘记登录密码无用户名，从获取图片验证码
	 * @param request 获取图片验证码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void getImageVerifyCode(GetImageVerifyCodeRequest request,
			Map<String, String> header, HttpCallBack<GetImageVerifyCodeResponse> callback);

	/**
	 * 取消银行卡短信
	 */
	public abstract void cancelSendBankSms();

	/**
	 * 取消充值忘记支付密码
	 */
	public abstract void cancelFindPayPwdByCard();

	/**
	 * 忘记登录密码无用户名，获取短信验证码
	 * @param request 发送短信请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void sendAuthSms(SendAuthSmsRequest request,
			Map<String, String> header, HttpCallBack<SendAuthSmsResponse> callback);

	/**
	 * 忘记登录密码无用户名，检查短信验证码
	 * @param request 检查短信验证码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void checkSmsVerification(CheckSmsVerificationRequest request,
			Map<String, String> header, HttpCallBack<CheckSmsVerificationResponse> callback);

	/**
	 * 忘记登录密码，验证卡密码权限并修改登录密码。
	 * @param request 更改登录密码，发送验证码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void getResetLoginPwdFromFoget(ResetLoginPwdFromFogetRequest request,
			Map<String, String> header, HttpCallBack<ResetLoginPwdFromFogetResponse> callback);

	/**
	 * 更改登录密码，安全校验
	 *
	 * @param request 更改登录密码，安全校验请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void getResetLoginPwdFromLogin(ResetLoginPwdFromLoginRequest request,
			Map<String, String> header, HttpCallBack<ResetLoginPwdFromLoginResponse> callback);

	/**
	 * 修改登录密码
	 * @param request 更改登录密码请求
	 * @param header
	 * @param callback 回调
	 */
	public abstract void changePassword(ChangeLoginPasswordRequest request,
                                        Map<String, String> header, HttpCallBack<ChangeLoginPasswordResponse> callback);


	/**
	 * 预留安全方式
	 * @param request
	 * @param header
	 * @param callback
	 */
	public abstract void checkSecurityQuestion(CheckSecurityQuestionRequest request,
			Map<String, String> header, HttpCallBack<CheckSecurityQuestionResponse> callback);

	/**
	 * 支付保证设置
	 *
	 * @param request
	 * @param header
	 * @param callback
     */
	public abstract void setPasswordSecurity(PasswordProtectionRequest request, Map<String, String> header,
											 HttpCallBack<PasswordProtectionResponse> callback);

	/**
	 * 查询实名认证状态
	 * @param request
	 * @param header
	 * @param callback
     */
	public abstract void getRealNameStatusWithoutLogin(QueryRealNameStatusWithoutLoginRequest request,
													   Map<String,String> header , HttpCallBack<QueryRealNameStatusWithoutLoginResponse> callback);

	/**
	 * Takes no argument, so it names no particular request. As with the other cancel methods, how
	 * much it cancels is left to the subclass.
	 */
	public abstract void cancelGetRealNameStatusWithoutLoginRequest();

}

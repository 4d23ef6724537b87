/*
 * Declares the request operations the app's network layer offers: update checks, registration
 * checks, key and SMS code fetches, code checks, registration, three kinds of login, and plugin
 * update checks. Many operations come as a pair, where a short overload without headers forwards
 * to an abstract overload that subclasses implement. Results reach the caller through an
 * HttpCallBack typed to the response bean rather than through a return value. Separate no-argument
 * cancel methods let callers stop a pending request of one kind.
 */
package com.evlevio.bestpayclient.network;

import com.evlevio.bestpayclient.network.bean.request.CheckIsRegisterRequest;
import com.evlevio.bestpayclient.network.bean.request.CheckUpdateRequest;
import com.evlevio.bestpayclient.network.bean.request.GetAuthCodeRequest;
import com.evlevio.bestpayclient.network.bean.request.GetEncodeKeyRequest;
import com.evlevio.bestpayclient.network.bean.request.GetResetPassSmsRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginByPwdRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginBySmsRequest;
import com.evlevio.bestpayclient.network.bean.request.LoginByTokenRequest;
import com.evlevio.bestpayclient.network.bean.request.PluginCheckUpdateRequest;
import com.evlevio.bestpayclient.network.bean.request.RegisterRequest;
import com.evlevio.bestpayclient.network.bean.request.RegisterRequestForLoan;
import com.evlevio.bestpayclient.network.bean.request.VailAuthCodeRequest;
import com.evlevio.bestpayclient.network.bean.request.VerifyIdAndSmsRequest;
import com.evlevio.bestpayclient.network.bean.response.CheckApplicationUpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.CheckIsRegisterResponse;
import com.evlevio.bestpayclient.network.bean.response.CheckUpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.GetAuthCodeResponse;
import com.evlevio.bestpayclient.network.bean.response.GetEncodeKeyResponse;
import com.evlevio.bestpayclient.network.bean.response.GetResetPassSmsResponse;
import com.evlevio.bestpayclient.network.bean.response.LoginResponse;
import com.evlevio.bestpayclient.network.bean.response.PluginCheckUpdateResponse;
import com.evlevio.bestpayclient.network.bean.response.VailAuthCodeResponse;
import com.evlevio.bestpayclient.network.bean.response.VerifyIdAndSmsResponse;

import java.util.Map;

/**
 * Subclasses supply the transport; the concrete methods here only fill in the missing header
 * argument and add no logic of their own.
 */
public abstract class IHttpClient {

	/**
	 * 检查更新
	 * 
	 * @param request
	 * @param callback
	 */
	public void checkUpdate(CheckUpdateRequest request,
			final HttpCallBack<CheckUpdateResponse> callback) {
		// Passes null for otherHeader, so every implementation of the three-argument form has to
		// accept a null header map.
		checkUpdate(request, null, callback);
	}

	/**
	 * otherHeader carries extra request headers, matching the otherHeader parameter of
	 * IHttpRequest.httpRequest.
	 */
	public abstract void checkUpdate(CheckUpdateRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<CheckUpdateResponse> callback);

	/**
	 * Reuses CheckUpdateRequest but answers with CheckApplicationUpdateResponse, so one request
	 * bean drives two checks that differ only in how the reply is typed.
	 */
	public void checkApplicationUpdate(CheckUpdateRequest request,
			final HttpCallBack<CheckApplicationUpdateResponse> callback){
		checkApplicationUpdate(request, null, callback);
	}
	public abstract void checkApplicationUpdate(CheckUpdateRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<CheckApplicationUpdateResponse> callback);


	/**
	 * 判断是否注册
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void checkIsRegister(CheckIsRegisterRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<CheckIsRegisterResponse> callback);

	/**
	 * 获取加密串和key
	 * 
	 * @param request
	 * @param callback
	 */

	public void getEncodeKey(GetEncodeKeyRequest request,
			final HttpCallBack<GetEncodeKeyResponse> callback) {
		// Same null-header forwarding as checkUpdate; the key response is fed to the abstract
		// overload's callback unchanged.
		getEncodeKey(request, null, callback);
	}

	public abstract void getEncodeKey(GetEncodeKeyRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<GetEncodeKeyResponse> callback);

	public void getAuthCode(GetAuthCodeRequest request,
			final HttpCallBack<GetAuthCodeResponse> callback) {

		// Null means no extra headers; callers who need them call the three-argument overload
		// directly.
		getAuthCode(request, null, callback);
	}

	/**
	 * 获取验证码
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void getAuthCode(GetAuthCodeRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<GetAuthCodeResponse> callback);

	public void vailAuthCode(VailAuthCodeRequest request,
			final HttpCallBack<VailAuthCodeResponse> callback) {
		// Forwards with null headers, so the check goes out with whatever default headers the
		// subclass adds.
		vailAuthCode(request, null, callback);
	}

	/**
	 * 验证验证码
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void vailAuthCode(VailAuthCodeRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<VailAuthCodeResponse> callback);

	/**
	 * 校验身份信息和短信验证码
	 */
	public abstract void verifyIdAndSms(VerifyIdAndSmsRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<VerifyIdAndSmsResponse> callback);

	public void register(RegisterRequest request,
			final HttpCallBack<LoginResponse> callback) {
		// Registration answers with LoginResponse, the same type the login methods use, so one
		// callback type serves both registering and logging in.
		register(request, null, callback);
	}

	/**
	 * 新注册
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void register(RegisterRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<LoginResponse> callback);

	/**
	 * 代付宝注册
	 * @param request
	 * @param callback
	 */
	public abstract void registerForLoan(RegisterRequestForLoan request,
			Map<String, String> otherHeader,
			final HttpCallBack<LoginResponse> callback);

	/**
	 * Takes no handle, so an implementation has to keep track of the pending register call itself
	 * for this to stop it.
	 */
	public abstract void cancelRegister();

	public void loginByPwd(LoginByPwdRequest request,
			final HttpCallBack<LoginResponse> callback) {
		// Forwards to the header overload; cancelLoginByPwd below is its matching cancel.
		loginByPwd(request, null, callback);
	}

	/**
	 * 使用密码登录
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void loginByPwd(LoginByPwdRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<LoginResponse> callback);

	/**
	 * Cancels password login only; the SMS and token logins have their own cancel methods.
	 */
	public abstract void cancelLoginByPwd();

	/**
	 * 使用验证码登录
	 * 
	 * @param request
	 * @param callback
	 */
	public abstract void loginBySms(LoginBySmsRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<LoginResponse> callback);

	/**
	 * The short overload is declared after its abstract partner here; Java resolves overloads by
	 * arity, so the order has no effect.
	 */
	public void loginBySms(LoginBySmsRequest request,
			final HttpCallBack<LoginResponse> callback) {
		loginBySms(request, null, callback);
	}

	/**
	 * Stops only an SMS-code login; it takes no request, so it can't single out one call among
	 * several.
	 */
	public abstract void cancelLoginBySms();

	/**
	 * token自动登录
	 * 
	 * @param request
	 * @param callback
	 */

	public abstract void loginByToken(LoginByTokenRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<LoginResponse> callback);

	public void loginByToken(LoginByTokenRequest request,
			final HttpCallBack<LoginResponse> callback) {
		// Token login uses the same null-header forwarding as the other logins.
		loginByToken(request, null, callback);
	}

	/**
	 * Cancels the pending token login.
	 */
	public abstract void cancelloginByTokenRequest();

	/** 获取重置支付密码短信指令 **/
	public abstract void getResetPaySms(GetResetPassSmsRequest request,
			Map<String, String> otherHeader,
			final HttpCallBack<GetResetPassSmsResponse> callback);

	public abstract void cancelAuthCodeRequest();

	public abstract void cancelvailAuthCodeRequest();

	/**
	 * 插件升级检测
	 */
	public void reqPluginCheckUpdate(
			PluginCheckUpdateRequest pluginCheckUpdateRequest,
			final HttpCallBack<PluginCheckUpdateResponse> callback) {
		// Null headers again; reqPluginCheckUpdate with headers is the method subclasses override.
		reqPluginCheckUpdate(pluginCheckUpdateRequest, null, callback);
	}

	/**
	 * 插件升级检测
	 */
	public abstract void reqPluginCheckUpdate(
			PluginCheckUpdateRequest pluginCheckUpdateRequest,
			Map<String, String> otherHeader,
			final HttpCallBack<PluginCheckUpdateResponse> callback);

	/**
	 * Pairs with reqPluginCheckUpdate.
	 */
	public abstract void cancelPluginCheckUpdate();

	/**
	 * Pairs with getEncodeKey.
	 */
	public abstract void cancelEncodeKeyRequest();
	
	

}

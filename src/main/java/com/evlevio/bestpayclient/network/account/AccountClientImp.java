/*
 * Implements the account client on top of Volley. Each operation creates a new
 * VolleyStringRequestImp bound to the stored application context and posts the request bean to the
 * single SERVER_URL endpoint with IHttpRequest.RETURN_TYPE_JSON. Because the URL and return type
 * never change, the only inputs that differ between operations are the request bean, the header
 * map and the callback's response type. One lazily created instance holds the Volley RequestQueue
 * from VolleyProxy. The cancel methods use that queue to cancel pending requests by the SERVER_URL
 * tag.
 */
package com.evlevio.bestpayclient.network.account;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.evlevio.bestpayclient.network.HttpCallBack;
import com.evlevio.bestpayclient.network.IHttpRequest;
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
import com.evlevio.bestpayclient.network.imp.VolleyProxy;
import com.evlevio.bestpayclient.network.imp.VolleyStringRequestImp;

import java.util.Map;

/**
 * Every operation follows one pattern: build a VolleyStringRequestImp from mContext, then call
 * httpRequest with SERVER_URL, the request, the header, the callback and RETURN_TYPE_JSON. A new
 * operation is declared in AccountClient and implemented here by repeating that pattern with its
 * own request and response types.
 */
public class AccountClientImp extends AccountClient {

    // Server endpoint; also used as the tag when cancelling queued requests
    private static final String SERVER_URL = System.getProperty("bestpay.server", "https://app.payservice.example") + "/MEPF_INF2/httppost";

    /**
     * Stays null until the first getInstance call; after that every caller shares this one object,
     * its context and its queue.
     */
    private static AccountClientImp instance = null;

    /**
     * Taken from VolleyProxy in the constructor. In this class it is read only by the cancel
     * methods, never to send requests.
     */
    private RequestQueue mQueue;

    /**
     * Application context of the first getInstance call's context. Every request object this class
     * creates is built from it.
     */
    private Context mContext;

    /**
     * Returns the shared instance and creates it only on the first call. On later calls the
     * context argument is not used at all.
     */
    public static AccountClientImp getInstance(Context context) {
        if (instance == null) {
            instance = new AccountClientImp(context);
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AccountClientImp(Context context) {
        // Keeping the application context rather than the caller's context keeps the long-lived
        // singleton from holding a reference to an Activity or another short-lived context.
        mContext = context.getApplicationContext();
        // VolleyProxy receives the caller's original context here, not the application context
        // stored above.
        mQueue = VolleyProxy.getInstance(context).getRequestQueue();
    }

    /**
     * Posts the SMS check to SERVER_URL and delivers the CheckSmsVerificationResponse through the
     * callback.
     */
    @Override
    public void checkSmsVerification(CheckSmsVerificationRequest request,
                                     Map<String, String> header,
                                     HttpCallBack<CheckSmsVerificationResponse> callback) {

        // A new request helper is built on every call, so nothing from one request carries over
        // into the next.
        IHttpRequest<CheckSmsVerificationRequest, CheckSmsVerificationResponse> requestClient = new VolleyStringRequestImp<>(mContext);
        // The header may be null when this is reached through the two-argument overload in
        // AccountClient.
        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Same pattern as checkSmsVerification, with VerifyIdCodeForLoginPwdResponse as the response
     * type the callback receives.
     */
    @Override
    public void getVerifyIdCodeForLoginPwd(VerifyIdCodeForLoginPwdRequest request,
                                           Map<String, String> header,
                                           HttpCallBack<VerifyIdCodeForLoginPwdResponse> callback) {

        // The type arguments must match the callback's response type, or the httpRequest call
        // below will not compile.
        IHttpRequest<VerifyIdCodeForLoginPwdRequest, VerifyIdCodeForLoginPwdResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Sends the ResetLoginPwdFromFogetRequest bean along with whatever header map the caller
     * supplied, null included.
     */
    @Override
    public void getResetLoginPwdFromFoget(ResetLoginPwdFromFogetRequest request,
                                          Map<String, String> header, HttpCallBack<ResetLoginPwdFromFogetResponse> callback) {

        IHttpRequest<ResetLoginPwdFromFogetRequest, ResetLoginPwdFromFogetResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Same send pattern as the forget-flow reset above; only the request and response types
     * differ.
     */
    @Override
    public void getResetLoginPwdFromLogin(ResetLoginPwdFromLoginRequest request,
                                          Map<String, String> header,
                                          HttpCallBack<ResetLoginPwdFromLoginResponse> callback) {
        IHttpRequest<ResetLoginPwdFromLoginRequest, ResetLoginPwdFromLoginResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Sends the SMS request without any check of its fields, so validation is left to the bean or
     * to the server's reply.
     */
    @Override
    public void sendAuthSms(SendAuthSmsRequest request,
                            Map<String, String> header,
                            HttpCallBack<SendAuthSmsResponse> callback) {
        IHttpRequest<SendAuthSmsRequest, SendAuthSmsResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Posts the gesture-check login request; the callback is typed to
     * GestureCheckLoginPwdResponse.
     */
    @Override
    public void getGestureCheckLogin(GestureCheckLoginPwdRequest request, Map<String, String> header,
                                     HttpCallBack<GestureCheckLoginPwdResponse> callback) {
        IHttpRequest<GestureCheckLoginPwdRequest, GestureCheckLoginPwdResponse> requestClient =
                new VolleyStringRequestImp<>(mContext);

        // The header map is forwarded unchanged, null included.
        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Posts the security-question check to the shared endpoint with the caller's header map.
     */
    @Override
    public void checkSecurityQuestion(CheckSecurityQuestionRequest request, Map<String, String> header,
                                      HttpCallBack<CheckSecurityQuestionResponse> callback) {
        IHttpRequest<CheckSecurityQuestionRequest, CheckSecurityQuestionResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Posts the password change. The outcome reaches the caller only through the callback, and
     * this method returns nothing.
     */
    @Override
    public void changePassword(ChangeLoginPasswordRequest request, Map<String, String> header,
                               HttpCallBack<ChangeLoginPasswordResponse> callback) {
        IHttpRequest<ChangeLoginPasswordRequest, ChangeLoginPasswordResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Posts the security-list query with the same URL and JSON return type as every other
     * operation here.
     */
    @Override
    public void getSecurityListInfo(SecurityListInfoRequest request,
                                    Map<String, String> header,
                                    HttpCallBack<SecurityListInfoResponse> callback) {
        IHttpRequest<SecurityListInfoRequest, SecurityListInfoResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Sends the PasswordProtectionRequest bean, and the callback receives a
     * PasswordProtectionResponse.
     */
    @Override
    public void setPasswordSecurity(PasswordProtectionRequest request,
                                    Map<String, String> header,
                                    HttpCallBack<PasswordProtectionResponse> callback) {
        IHttpRequest<PasswordProtectionRequest, PasswordProtectionResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Posts the security-question verification, which can be abandoned with the cancel method
     * below.
     */
    @Override
    public void verifySecurityQuestionForLoginPwd(VerifySecurityQuestionForLoginPwdRequest request,
                                                  Map<String, String> header,
                                                  HttpCallBack<VerifySecurityQuestionForLoginPwdResponse> callback) {
        IHttpRequest<VerifySecurityQuestionForLoginPwdRequest, VerifySecurityQuestionForLoginPwdResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Volley's RequestQueue.cancelAll(tag) cancels every pending request whose tag equals
     * SERVER_URL. Because all eight cancel methods here pass that same tag, this one cancels the
     * same set as any of the others, whichever operation those requests belong to.
     */
    @Override
    public void cancelVerifySecurityQuestionForLoginPwdRequest() {
        // If no queue was obtained, the null check turns cancellation into a no-op that cancels
        // nothing and throws nothing.
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Declared in AccountClient without a header parameter, so null is always passed as the header
     * and callers cannot add headers to this request.
     */
    @Override
    public void getAuthStatus(GetAuthStatusRequest request, HttpCallBack<GetAuthStatusResponse> callBack) {
        IHttpRequest<GetAuthStatusRequest, GetAuthStatusResponse> requestClient = new VolleyStringRequestImp<>(mContext);
        requestClient.httpRequest(SERVER_URL, request, null, callBack, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Runs the same cancelAll(SERVER_URL) as every other cancel method in this class.
     */
    @Override
    public void cancelGetAuthStautsRequest() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Takes the base RequestBase type, so any request bean can be posted through it, but the
     * response is still typed as QueryImageVerifyResponse.
     */
    @Override
    public void queryImageVerify(RequestBase request, HttpCallBack<QueryImageVerifyResponse> callback) {
        IHttpRequest<RequestBase, QueryImageVerifyResponse> requestClient = new VolleyStringRequestImp<>(mContext);
        // With no header parameter in its signature, null is passed as the header, as in
        // getAuthStatus.
        requestClient.httpRequest(SERVER_URL, request, null, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Like the other cancel methods, cancels by the shared SERVER_URL tag rather than by
     * operation.
     */
    @Override
    public void cancelQueryImageVerify() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Posts the image-code request with the caller's header; cancelGetImageVerifyCodeRequest is
     * its cancel method.
     */
    @Override
    public void getImageVerifyCode(GetImageVerifyCodeRequest request, Map<String, String> header,
                                   HttpCallBack<GetImageVerifyCodeResponse> callback) {
        IHttpRequest<GetImageVerifyCodeRequest, GetImageVerifyCodeResponse> requestClient
                = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Cancels by the same SERVER_URL tag, so any pending account request is affected, not only
     * image-code fetches.
     */
    @Override
    public void cancelGetImageVerifyCodeRequest() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * The only operation here with no two-argument overload in AccountClient, so every caller
     * supplies a header argument, which may itself be null.
     */
    @Override
    public void sendBankSms(SendBankSmsRequest request, Map<String, String> header,
                            HttpCallBack<SendBankSmsResponse> callback) {
        IHttpRequest<SendBankSmsRequest, SendBankSmsResponse>
                requestClient
                = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Cancels by the shared SERVER_URL tag, so the effect is identical to the other cancel
     * methods.
     */
    @Override
    public void cancelSendBankSms() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Cancels through the same tag as the other cancel methods, so it also cancels every pending
     * account request.
     */
    @Override
    public void cancelFindPayPwdByCard() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Posts the entered image code for checking and delivers a CheckImageVerifyCodeResponse to the
     * callback.
     */
    @Override
    public void checkImageVerifyCode(CheckImageVerifyCodeRequest request, Map<String, String> header,
                                     HttpCallBack<CheckImageVerifyCodeResponse> callback) {
        IHttpRequest<CheckImageVerifyCodeRequest, CheckImageVerifyCodeResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);

    }

    /**
     * Uses the same tag-based cancellation as the methods above.
     */
    @Override
    public void cancelCheckImageVerifyCodeRequest() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

    /**
     * Posts the real-name status query with the caller's header map, and the callback receives a
     * QueryRealNameStatusWithoutLoginResponse.
     */
    @Override
    public void getRealNameStatusWithoutLogin(QueryRealNameStatusWithoutLoginRequest request, Map<String, String> header, HttpCallBack<QueryRealNameStatusWithoutLoginResponse> callback) {
        IHttpRequest<QueryRealNameStatusWithoutLoginRequest, QueryRealNameStatusWithoutLoginResponse>
                requestClient = new VolleyStringRequestImp<>(mContext);

        requestClient.httpRequest(SERVER_URL, request, header, callback, IHttpRequest.RETURN_TYPE_JSON);
    }

    /**
     * Cancels by SERVER_URL like every other cancel method, so any pending request on this
     * endpoint is cancelled along with the real-name query.
     */
    @Override
    public void cancelGetRealNameStatusWithoutLoginRequest() {
        if (mQueue != null) {
            mQueue.cancelAll(SERVER_URL);
        }
    }

}

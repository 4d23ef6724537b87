/*
 * Sends a POST whose body is the Gson serialization of the request object, then turns the server's
 * JSON envelope into a typed callback. httpRequest checks connectivity first. It then builds a
 * Volley JsonRequest with overridden headers and response parsing, sets a URL tag and a retry
 * policy, and adds the request to the queue shared through VolleyProxy. parseNetworkResponse turns
 * the raw bytes into a JSONObject, and the listener reads its success, errorCode, errorMsg and
 * result fields. Gson then maps result into the class named by the callback's type argument.
 */
package com.evlevio.bestpayclient.network.imp;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evlevio.bestpayclient.network.HttpCallBack;
import com.evlevio.bestpayclient.network.IHttpRequest;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.log.L;
import com.evlevio.bestpayclient.network.network.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 通过volley json方式获取返回数据
 */
public class VolleyJsonRequestImp<RequestType,ResponseType> implements IHttpRequest<RequestType,ResponseType>{
    private static final String TAG = VolleyJsonRequestImp.class.getSimpleName();
    /**
     * Taken from the VolleyProxy singleton, so this class and VolleyStringRequestImp add their
     * requests to one shared queue.
     */
    private RequestQueue mQueue;
    /**
     * Used for the connectivity check and for loading the error message strings.
     */
    private Context mContext;
    public VolleyJsonRequestImp(Context context){
        mContext = context;
        mQueue = VolleyProxy.getInstance(context).getRequestQueue();
    }

    @Override
    public void httpRequest(String url, RequestType request,final Map<String, String> header, final HttpCallBack<ResponseType> callBack, final int responseType) {
        // Without a connection nothing is queued, and the callback fails at once with -000002 and
        // the no-network message; VolleyStringRequestImp reports the same case as -000001.
        if(NetworkManager.isConnectingToInternet(mContext)) {
            // The whole request object becomes the literal JSON body; Gson writes a null request
            // as the text null.
            String json = new Gson().toJson(request);
            L.d("url->" + url+ "\n" + json);
            JsonRequest<JSONObject> jsonObjectRequest = new JsonRequest<JSONObject>(Request.Method.POST, url,json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // parseNetworkResponse hands over null when the body is empty or
                                // not valid JSON, so this branch reports every unparsable reply as
                                // -000005.
                                if (jsonObject != null) {
                                    Log.d("Volley", jsonObject.toString());
                                } else {
                                    callBack.failed("-000005",mContext.getString(R.string.network_error_net_error));
                                    return;
                                }

                                // The opt readers do not throw on missing keys: a missing success
                                // reads as false, and a missing errorCode or errorMsg as an empty
                                // string. For example
                                // {"success":false,"errorCode":"E1","errorMsg":"bad"} ends in
                                // failed("E1","bad"), while {"success":true,"result":{...}} goes
                                // on to Gson.
                                boolean success = jsonObject.optBoolean("success");
                                String errorMsg = jsonObject.optString("errorMsg");
                                String errorCode = jsonObject.optString("errorCode");
                                JSONObject result = jsonObject.optJSONObject("result");
                                if (success) {
                                    // Only the result object is mapped, not the whole envelope. A
                                    // successful reply whose result is absent or is not an object
                                    // falls through to failed with the server's errorCode and
                                    // errorMsg.
                                    if (result != null) {
                                        Class cls = getResponseType(callBack);
                                        ResponseType res = (ResponseType) new Gson().fromJson(result.toString(), cls);
                                        if (res != null) {
                                            callBack.success(res);
                                        } else {
                                            callBack.failed("-000005",mContext.getString(R.string.network_error_net_error));
                                        }
                                    } else {
                                        callBack.failed(errorCode,errorMsg);
                                    }
                                } else {
                                    callBack.failed(errorCode, errorMsg);
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                callBack.failed("","数据解析错误");
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // The checks run in order and the first match wins: timeouts map to -000003,
                    // server errors to -000006, parse errors to -000005 and all other errors to
                    // -000002. Every branch gives the user the same network-error message.
                    String errorCode = "";
                    if (volleyError instanceof NetworkError) {
                        errorCode = "-000002";
                        L.d(TAG, "NetworkError" + volleyError.getMessage());
                    } else if (volleyError instanceof ServerError) {
                        errorCode = "-000006";
                        L.d(TAG, "ServerError" + volleyError.getMessage());
                    } else if (volleyError instanceof AuthFailureError) {
                        errorCode = "-000002";
                        L.d(TAG, "AuthFailureError" + volleyError.getMessage());
                    } else if (volleyError instanceof ParseError) {
                        errorCode = "-000005";
                        L.d(TAG, "AuthFailureError" + volleyError.getMessage());
                    } else if (volleyError instanceof NoConnectionError) {
                        errorCode = "-000002";
                        L.d(TAG, "NoConnectionError" + volleyError.getMessage());
                    } else if (volleyError instanceof TimeoutError) {
                        errorCode = "-000003";
                        L.d(TAG, "TimeoutError" + volleyError.getMessage());
                    } else {
                        errorCode = "-000002";
                        L.d(TAG, "VolleyError" + volleyError.getMessage());
                    }
                    callBack.failed(errorCode, mContext.getString(R.string.network_error_net_error));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params;
                    // A map supplied by the caller is used directly, so the Charset entry is added
                    // to that same map; without one, a fresh map carries only Charset.
                    if(header != null){
                        params = header;
                    }else{
                        params = new HashMap<>();
                    }
                    params.put("Charset","UTF-8");


                    return params;
                }
                @Override
                protected Response parseNetworkResponse(NetworkResponse response) {
                    JSONObject result = null;
                    try {
                        // The bytes are decoded as UTF-8 whatever charset the server declares. Any
                        // failure, including invalid JSON, leaves result null, and Volley still
                        // delivers that null to the success listener.
                        result = new JSONObject(new String(response.data, "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The cache headers are parsed from the response so that Volley's cache can
                    // apply its usual rules to this entry.
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                }

            };
            // Tagging with the URL lets a caller cancel the pending requests for that URL through
            // the shared queue's cancelAll.
            jsonObjectRequest.setTag(url);
            // Sets an initial timeout of 10,000 ms and keeps Volley's default retry count and
            // backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10*1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(jsonObjectRequest);
        }else {
            callBack.failed("-000002",mContext.getString(R.string.network_error_no_net));
        }
    }


    /**
     * 获取回调内类型
     * @param callBack 回调
     * @return
     */
    private Class getResponseType(HttpCallBack<ResponseType> callBack){
        // Reads the first type argument of the callback class's direct generic superclass. This
        // works only when that superclass is parameterized with a concrete class, as with an
        // anonymous subclass that declares its type. A raw or non-generic superclass, or a type
        // variable, makes one of the casts throw ClassCastException, and that exception is not
        // caught before a callback is made.
        return (Class) ((ParameterizedType) callBack.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }
}

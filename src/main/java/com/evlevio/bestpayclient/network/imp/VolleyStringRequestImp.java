/*
 * Sends a form-encoded POST built from the request object's fields and parses the plain-text reply
 * into the callback's type as JSON or XML. httpRequest checks connectivity and builds a Volley
 * StringRequest whose getParams flattens the request through Gson into a string map. It then sets
 * a retry policy and a URL tag and queues the request on the queue shared through VolleyProxy.
 * parseNetworkResponse decodes the body as UTF-8, and the listener parses it with Gson or Simple
 * XML according to the responseType argument, reporting either a typed success or -000005.
 */
package com.evlevio.bestpayclient.network.imp;

import android.content.Context;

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
import com.android.volley.toolbox.StringRequest;
import com.evlevio.bestpayclient.network.HttpCallBack;
import com.evlevio.bestpayclient.network.IHttpRequest;
import com.evlevio.bestpayclient.network.R;
import com.evlevio.bestpayclient.network.log.L;
import com.evlevio.bestpayclient.network.network.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Description : 使用volley String方式获取数据
 */
public class VolleyStringRequestImp<RequestType,ResponseType> implements IHttpRequest<RequestType,ResponseType> {

    private static final String TAG = VolleyStringRequestImp.class.getSimpleName();

    /**
     * Comes from the VolleyProxy singleton, so it is the same queue that VolleyJsonRequestImp
     * uses.
     */
    private RequestQueue mQueue;
    /**
     * Needed for the connectivity check and for the localized error messages.
     */
    private Context mContext;

    public VolleyStringRequestImp(Context context) {
        mContext = context;
        mQueue = VolleyProxy.getInstance(context).getRequestQueue();
    }

    @Override
    public void httpRequest(String url, final RequestType request, Map<String,String> header, final HttpCallBack<ResponseType> callBack, final int responseType) {
        // When there is no connection the request is never queued, and the callback fails
        // immediately with -000001.
        if (NetworkManager.isConnectingToInternet(mContext)) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseStr) {
                            // The target class comes from the callback's generic superclass, so
                            // the callback must be a subclass that names a concrete type argument.
                            Class cls = getResponseType(callBack);
                            Object response = null;
                            // responseType selects the parser: RETURN_TYPE_JSON for Gson,
                            // RETURN_TYPE_XML for Simple. Any other value leaves response null,
                            // which is reported as -000005.
                            switch (responseType) {
                                case RETURN_TYPE_JSON:
                                    try {
                                        // Gson exceptions are logged and swallowed, leaving
                                        // response null. Gson also returns null for an empty or
                                        // null body, so all three cases end in -000005.
                                        response = new Gson().fromJson(responseStr, cls);
                                    }catch (Exception e){
                                        L.e(e.getMessage());
                                    }
                                    break;
                                case RETURN_TYPE_XML:
                                    Serializer serializer = new Persister();
                                    try {
                                        // Passing strict=false lets the XML carry elements and
                                        // attributes that the target class does not declare. Any
                                        // read failure is logged and leaves response null.
                                        response = serializer.read(cls, responseStr, false);
                                    }catch (Exception e){
                                        L.e(e.getMessage());
                                    }
                                    break;
                                default:

                                    break;
                            }


                            // Success is decided only by whether parsing produced an object; this
                            // path reads no status field from the body.
                            if (response != null) {
                                L.d(responseStr);
                                callBack.success((ResponseType) response);
                            } else {
                                callBack.failed("-000005",mContext.getString(R.string.network_error_net_error));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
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
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String,String> params;
                    Gson gson = new Gson();
                    String body = gson.toJson(request);
                    // Round-trips the request through JSON to get its fields as a string map. For
                    // example, a request with name "a" and an int amount 5 gives {name=a,
                    // amount=5}. Gson leaves null fields out of the JSON, so they are absent from
                    // the form. A nested object or array cannot be read as a string, and Gson
                    // throws.
                    params = gson.fromJson(body, new TypeToken<Map<String, String>>() {
                        }.getType());
                    L.d(params.toString());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String,String> params;
                    // A map supplied by the caller is reused, so Charset is written into that map;
                    // otherwise a new map holds only that entry.
                    if(header != null){
                        params = header;
                    }else{
                        params = new HashMap<>();
                    }
                    params.put("Charset","UTF-8");
                    return params;
                }
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        // The body is decoded as UTF-8 regardless of the declared charset. If that
                        // encoding is unavailable, parsed is null, and the listener then reports
                        // -000005.
                        parsed = new String(response.data, "utf-8");


                    } catch (UnsupportedEncodingException e) {
                        parsed = null;
                        e.printStackTrace();
                    }

                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Sets an initial timeout of 10,000 ms and keeps Volley's default retry count and
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10*1000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tagged with the URL, as VolleyJsonRequestImp does, so cancelAll(url) reaches it.
            stringRequest.setTag(url);
            mQueue.add(stringRequest);
        } else {
            callBack.failed("-000001",mContext.getString(R.string.network_error_no_net));
        }
    }

    /**
     * 获取回调内类型
     * @param callBack 回调
     * @return 类型
     */
    private Class getResponseType(HttpCallBack<ResponseType> callBack){
        // Takes the first actual type argument of the callback's direct superclass. A raw or
        // non-parameterized superclass makes one of the casts throw ClassCastException inside the
        // listener.
        return (Class) ((ParameterizedType) callBack.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

}

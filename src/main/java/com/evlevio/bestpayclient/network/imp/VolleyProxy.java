/*
 * Holds one process-wide Volley RequestQueue, created lazily on the first getInstance call that
 * passes a non-null context.
 */
package com.evlevio.bestpayclient.network.imp;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Description : volley 队列
 */
public class VolleyProxy {
    static final String TAG = "VolleyProxy";
    private RequestQueue mRequestQueue;
    private static VolleyProxy sInstance = null;
    private VolleyProxy(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized, so concurrent first calls build only one queue. The application context keeps
     * the queue from holding on to an Activity. If the context is null before any instance exists,
     * the call logs and returns null.
     */
    public synchronized static VolleyProxy getInstance(Context context) {
        if (sInstance == null) {
            if (context != null) {
                sInstance = new VolleyProxy(context.getApplicationContext());
            }else {
                Log.e(TAG,"getInstance(): context = NULL!");
            }
        }

        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}

package com.evlevio.bestpayclient.network;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test callback keeping what it gets; new Reply<Foo>() {} keeps Foo readable for the library. */
public abstract class Reply<T> extends HttpCallBack<T> {
    public T response;
    public String errorCode;
    public String errorMsg;
    public volatile boolean done;

    @Override
    public void success(T r) {
        response = r;
        done = true;
    }

    @Override
    public void failed(String code, String msg) {
        errorCode = code;
        errorMsg = msg;
        done = true;
    }

    /** Runs the main looper until the reply came or millis passed. */
    public Reply<T> await(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return this;
    }

    /** The device is on Wi-Fi. */
    public static void connectWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}

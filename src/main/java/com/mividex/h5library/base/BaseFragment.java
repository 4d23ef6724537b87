/*
 * Hosts one H5 page: onCreateView builds a TopBarView above a WebView, creates a PluginManager,
 * registers a JsBridge under JS_INTERFACE_NAME and loads getPageUrl(). The three-argument exec
 * runs a plugin on the bridge thread and returns its JSON; the four-argument exec starts an
 * AsynServiceHandler on a new thread and gives it asynHandler, whose messages go to asynLoadUrl
 * and so to the page's asynCallback. The other public methods let plugins change the top bar,
 * reload or reset the page, or open a native activity; view work goes to the UI thread through
 * runOnUi, which drops it once the fragment is detached.
 */
package com.mividex.h5library.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.plugin.AsynServiceHandler;
import com.mividex.h5library.plugin.AsynServiceHandlerImpl;
import com.mividex.h5library.plugin.PluginManager;
import com.mividex.h5library.plugin.PluginResult;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 一个H5页面：TopBarView下面是加载 Constans.getServer() + getPath() 的WebView。
 * WebView带有JS桥对象（名为JS_INTERFACE_NAME），页面通过它调用插件：
 * exec(service, action, args) 同步返回结果JSON；exec(service, action, args, requestID) 异步执行，
 * 结果经asynLoadUrl以 javascript:asynCallback(requestID, result) 交给页面。
 */
public class BaseFragment extends Fragment {

    /**
     * Page scripts reach the bridge by this global name, so changing it breaks every page that
     * calls exec.
     */
    public static final String JS_INTERFACE_NAME = "DroidHtml5";

    /** 页面地址（服务器上的路径），LoginActivity等通过arguments传入 */
    public static final String ARG_PATH = "path";

    /** 所在tab的index */
    public int nowIndex;

    /** 为true时返回键交给页面处理（App.overrideBackPressed） */
    public boolean bound = false;

    /**
     * Both views are created in onCreateView; the public methods that touch them assume the view
     * already exists.
     */
    protected TopBarView topBarView;

    protected WebView webView;

    private Button rightBtn;

    private View homeBtn;

    /**
     * Sent back to the page's topRightBarClick when the right button is tapped; null until set,
     * and JSONObject.quote(null) gives an empty JS string.
     */
    private String rightBarType;

    /**
     * Created with the view and released in onDestroy; both exec paths rely on it.
     */
    private PluginManager pluginManager;

    /** 把异步插件的结果交给页面 */
    @SuppressLint("HandlerLeak")
    private Handler asynHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be the result JSON string and the data Bundle to carry requestID;
            // any other payload fails the cast or passes a null id.
            asynLoadUrl((String) msg.obj, msg.getData().getString("requestID"));
        }
    };

    /**
     * Keeps the path in arguments, which the framework restores when it recreates the fragment;
     * getPath reads it back.
     */
    public static BaseFragment newInstance(String path) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 页面在服务器上的路径
     */
    protected String getPath() {
        // With no arguments the path is "", so the URL is just the server root; the tab fragments
        // override this method instead of using arguments.
        return getArguments() == null ? "" : getArguments().getString(ARG_PATH);
    }

    public String getPageUrl() {
        return Constans.getServer() + getPath();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        topBarView = new TopBarView(getActivity());
        // The top bar's share and home views are reused as the page-controlled right button and
        // home button.
        rightBtn = (Button) topBarView.findViewById(R.id.iv_share);
        homeBtn = topBarView.findViewById(R.id.iv_home);
        topBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back order: a page that set bound handles back itself through backPressed();
                // otherwise WebView history is popped; only with no history does the activity
                // handle back.
                if (bound) {
                    webView.loadUrl("javascript:backPressed()");
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        topBarView.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quote escapes the type into a JS string literal, e.g. type text becomes
                // topRightBarClick("text").
                webView.loadUrl("javascript:topRightBarClick(" + JSONObject.quote(rightBarType) + ")");
            }
        });
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFrontPage(nowIndex);
            }
        });
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The manager and bridge are set up before loadUrl, because page scripts can call exec as
        // soon as loading starts.
        pluginManager = new PluginManager(this);
        webView.addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);
        root.addView(topBarView);
        // Height 0 with weight 1 makes the WebView fill whatever space the top bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(getPageUrl());
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, e.g. a fragment destroyed before onCreateView.
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
    }

    /**
     * 页面调用的JS桥
     */
    public class JsBridge {

        @JavascriptInterface
        public String exec(String service, String action, String args) {
            // Runs on the WebView's JavaBridge thread, not the UI thread; the page's exec call
            // receives the result JSON string, or null when there is no result.
            PluginResult result = pluginManager.exec(service, action, args);
            return result == null ? null : result.getJSONString();
        }

        @JavascriptInterface
        public void exec(String service, String action, String args, String requestID) {
            try {
                AsynServiceHandler handler = new AsynServiceHandlerImpl();
                handler.setService(service);
                handler.setAction(action);
                // Null or empty args become {}; malformed JSON throws JSONException, which is sent
                // through asynCallback with the same requestID instead of starting a thread.
                handler.setArgs(new JSONObject(args == null || args.length() == 0 ? "{}" : args));
                handler.setRequestID(requestID);
                handler.setPluginManager(pluginManager);
                handler.setWebView(webView);
                handler.setMessageHandler(asynHandler);
                // Each async call gets its own thread, so results may arrive in any order and the
                // page must match them by requestID.
                new Thread(handler).start();
            } catch (JSONException e) {
                asynLoadUrl(PluginResult.newErrorPluginResult(e).getJSONString(), requestID);
            }
        }
    }

    private void runOnUi(Runnable runnable) {
        // getActivity() is null once the fragment is detached; work posted after that is dropped
        // without notice.
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * 异步结果回传页面
     */
    public void asynLoadUrl(final String json, final String requestID) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // json goes in as raw JS and must be a valid literal, while requestID is quoted:
                // id 7 and {"code":0} give javascript:asynCallback("7",{"code":0}).
                webView.loadUrl("javascript:asynCallback(" + JSONObject.quote(requestID) + "," + json + ")");
            }
        });
    }

    /**
     * 广播登录状态变化，各tab页据此刷新
     */
    public void brocastWebviewReaload() {
        // Broadcasts UPDATE_LOGIN_STATE_ACTION with no extras; any receivers registered for that
        // action react.
        getActivity().sendBroadcast(new Intent(Constans.UPDATE_LOGIN_STATE_ACTION));
    }

    /**
     * 回到本页首页
     */
    public void toFrontPage(final int index) {
        // Stored before posting, so the index changes even if the UI work is later dropped.
        nowIndex = index;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Reloads the start URL from getPageUrl, not the page currently shown.
                webView.loadUrl(getPageUrl());
                webView.clearHistory();
            }
        });
    }

    public void webviewReaload() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    public void setTopTitle(final String title) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                topBarView.setTitle(title);
            }
        });
    }

    public void setTopTitleColor(final int color) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ((TextView) topBarView.findViewById(R.id.tv_header_title)).setTextColor(color);
            }
        });
    }

    /**
     * @param isShow 1显示 0隐藏
     */
    public void showTopbar(final int isShow) {
        // Any value other than 1 hides; GONE also gives the bar's space to the WebView.
        setVisible(topBarView, isShow == 1);
    }

    public void showBack(final int isShow) {
        setVisible(topBarView.findViewById(R.id.ll_back), isShow == 1);
    }

    public void setTitleBackground(final int color) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                topBarView.setTitleBackground(color);
            }
        });
    }

    /**
     * 右上角按钮背景图：path为服务器上的图片（完整地址或相对服务器的路径），type为点击时回传页面的类型
     */
    public void setRightBtnBackground(final String path, String type) {
        rightBarType = type;
        // Paths not starting with http count as relative to the server, e.g. "/img/a.png" becomes
        // Constans.getServer() + "/img/a.png".
        String url = path.startsWith("http") ? path : Constans.getServer() + path;
        x.image().loadDrawable(url, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // Clears any earlier text label so only the image shows.
                rightBtn.setText("");
                rightBtn.setBackgroundDrawable(result);
                rightBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only printed; the button keeps its previous look and
                // visibility.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 右上角按钮：type为"text"时显示文字value，否则value为图片路径
     */
    public void setTopRightBar(final String type, final String value) {
        // Any type other than "text", null included, treats value as an image path, and that type
        // is what taps send back.
        if (!"text".equals(type)) {
            setRightBtnBackground(value, type);
            return;
        }
        rightBarType = type;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                rightBtn.setText(value);
                rightBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    public void iShowTopRightBar(int isShow) {
        // Only 1 shows the button; it does not restore a label or image that was never set.
        setVisible(rightBtn, isShow == 1);
    }

    /**
     * @param isShow "1"显示回首页按钮
     */
    public void showHome(String isShow) {
        // Null or anything but "1" hides the home button.
        setVisible(homeBtn, "1".equals(isShow));
    }

    private void setVisible(final View view, final boolean visible) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 打开应用自己的原生界面：viewName为清单中Activity的类名（不含包名），params和requestID作为extra传入
     */
    public void jumpToNativeView(String viewName, HashMap<String, String> params, String requestID) {
        try {
            // Lists this app's activities from the manifest; matching on "." plus the simple name
            // means viewName "PayActivity" matches a.b.PayActivity but not a.b.MyPayActivity.
            ActivityInfo[] activities = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // The first match in manifest order wins if two packages hold activities with the
                // same simple name.
                if (info.name.endsWith("." + viewName)) {
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), info.name);
                    // params must not be null; each entry becomes a String extra.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                    // Set after the params, so a params entry named requestID is overwritten.
                    intent.putExtra("requestID", requestID);
                    startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails or no activity matches, the method returns without
            // notice and the page gets no reply.
            e.printStackTrace();
        }
    }
}

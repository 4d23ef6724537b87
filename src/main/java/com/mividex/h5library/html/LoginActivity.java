/*
 * Login screen reusing the DroidHtml5 tab layout: onCreate hides the bottom tab bar and adds one
 * BaseFragment for LOGIN_PATH into the tab container. The page's own script drives login through
 * plugins, and the back key goes straight to exitApp.
 */
package com.mividex.h5library.html;

import android.os.Bundle;
import android.view.View;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseFragment;

/**
 * 登录页：在BaseFragment中显示服务器的登录页面。页面经App.setLoginStatus设置登录状态，
 * App.exitApp关闭本页并把状态（及isAsyn、requestID）交回调用者的onActivityResult。
 */
public class LoginActivity extends DroidHtml5 {

    public static final String LOGIN_PATH = "/ptv/h5/login.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5_droid);
        findViewById(R.id.bottom_ll_main).setVisibility(View.GONE);
        // Assigned to the inherited nowFragment so the DroidHtml5 logic that uses it acts on this
        // login page.
        nowFragment = BaseFragment.newInstance(LOGIN_PATH);
        getSupportFragmentManager().beginTransaction().add(R.id.main_fl_realtabcontent, nowFragment).commit();
    }

    /**
     * 返回键只关闭登录页
     */
    @Override
    public void onBackPressed() {
        // The system back key goes straight to exitApp and does not step through WebView history.
        exitApp();
    }
}

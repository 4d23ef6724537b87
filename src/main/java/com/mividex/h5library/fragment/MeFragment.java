/*
 * Profile tab that always loads the fixed me.html path and can tell the page its gesture password
 * state.
 */
package com.mividex.h5library.fragment;

import com.mividex.h5library.base.BaseFragment;

/**
 * 个人中心tab
 */
public class MeFragment extends BaseFragment {

    @Override
    protected String getPath() {
        return "/ptv/h5/me.html";
    }

    /**
     * 告诉页面手势密码状态
     *
     * @param status 1已设置 0未设置
     */
    public void setGesturePwdStatus(int status) {
        // Calls the page's setGesturePwdStatus; unlike the runOnUi helpers, this must already be
        // called on the UI thread.
        webView.loadUrl("javascript:setGesturePwdStatus(" + status + ")");
    }
}

/*
 * Home tab: ignores any arguments and always loads the fixed home page path below the server.
 */
package com.mividex.h5library.fragment;

import com.mividex.h5library.base.BaseFragment;

/**
 * 首页tab
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected String getPath() {
        return "/ptv/h5/home.html";
    }
}

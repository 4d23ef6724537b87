/*
 * Hotspot tab: ignores any arguments and always loads this fixed page path below the server.
 */
package com.mividex.h5library.fragment;

import com.mividex.h5library.base.BaseFragment;

/**
 * 热点tab
 */
public class HotspotFragment extends BaseFragment {

    @Override
    protected String getPath() {
        return "/ptv/h5/hotspot.html";
    }
}

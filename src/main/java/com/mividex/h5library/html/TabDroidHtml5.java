/*
 * Hosts three tab fragments (home, hotspot, me) in one container and switches between them from a
 * bottom menu. index is the selected tab, and needRefreshIndex marks a tab whose web view must
 * reload the next time it is opened. A login-state broadcast reloads the visible tab and marks the
 * other one. onRestart reads and removes one-shot flags that other screens leave in AppCache's
 * deliver map. Startup also checks for a new app version, and activity results are forwarded to
 * UMShareAPI.
 */
package com.mividex.h5library.html;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseApplication;
import com.mividex.h5library.fragment.HomeFragment;
import com.mividex.h5library.fragment.HotspotFragment;
import com.mividex.h5library.fragment.MeFragment;
import com.mividex.h5library.util.AppInfoUtils;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.vo.AppCache;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TabDroidHtml5 extends DroidHtml5 {
    private LinearLayout mBottomMainLLayout;// 底部主菜单
    /**
     * Selected tab: 0 home, 1 hotspot, 2 me.
     */
    public int index = 0;
    /**
     * 如果不为-1表示当前index页需要刷新
     */
    public int needRefreshIndex = -1;
    /**
     * Tab currently highlighted in the bottom menu; initTabStatus moves the highlight from here to
     * index.
     */
    private int currentTabIndex;// 当前fragment的index
    private ImageView[] imagebuttons;
    private TextView[] textviews;
    private Fragment[] fragments;// fragment集合
    private HomeFragment homeFragment;// 主页
    private HotspotFragment hotspotFragment;// 热点
    private MeFragment meFragment;// 个人中心

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5_droid);
        initView();
        initTabView();
        checkAppUpdate();
        // 动态注册广播
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction(Constans.UPDATE_LOGIN_STATE_ACTION);
        // Registered once in onCreate and unregistered in onDestroy, so it also hears screens
        // opened above the tabs (login) and is not added again on each return.
        registerReceiver(updateLoginStateReceiver, dynamic_filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 强制升级
        if (AppCache.getInstance().getDeliverMap().containsKey("forceInstallFailed")) {
            AppCache.getInstance().removeDeliverKV("forceInstallFailed");
            BaseApplication.getInstance().exit();
        }

        // 手势密码
        if (AppCache.getInstance().getDeliverMap().containsKey("isSetGesturePwd")) {
            // The status is applied only if the me tab is showing, but the flag is removed either
            // way, so it is lost when another tab is showing.
            int isSetGesturePwd = (Integer) AppCache.getInstance().getDeliverMap().get("isSetGesturePwd");
            if (index == 2) {
                meFragment.setGesturePwdStatus(isSetGesturePwd);
            }
            AppCache.getInstance().removeDeliverKV("isSetGesturePwd");
        }
        // 手势密码
        if (AppCache.getInstance().getDeliverMap().containsKey("isCancelGesture")) {
            if (index == 2) {
                meFragment.setGesturePwdStatus(0);
            }
            AppCache.getInstance().removeDeliverKV("isCancelGesture");
        }
        // logout
        if (AppCache.getInstance().getDeliverMap().containsKey("logout")) {
            if (index == 2) {
                // After logout while on the me tab, that tab reloads now and home is marked to
                // reload when next opened.
                needRefreshIndex = 0;
                meFragment.webviewReaload();
            }
            AppCache.getInstance().removeDeliverKV("logout");
        }
    }

    @Override
    protected void onDestroy() {
        // 注销广播
        unregisterReceiver(updateLoginStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back exits only while the bottom menu is visible; otherwise the key is consumed and
        // nothing happens.
        if (mBottomMainLLayout.getVisibility() == View.VISIBLE) {// 底部菜单可见时backkey退出程序
            exit();
        }
    }

    private void initView() {
        mBottomMainLLayout = (LinearLayout) findViewById(R.id.bottom_ll_main);
    }

    /**
     * Only the home fragment is added here. The hotspot and me fragments are added when their tab
     * is first clicked in onTabClicked.
     */
    public void initTabView() {
        homeFragment = new HomeFragment();
        hotspotFragment = new HotspotFragment();
        meFragment = new MeFragment();

        fragments = new Fragment[]{homeFragment, hotspotFragment, meFragment};
        // 添加显示第一个fragment
        nowFragment = homeFragment;
        imagebuttons = new ImageView[3];
        imagebuttons[0] = (ImageView) findViewById(R.id.bottom_iv_home);
        imagebuttons[1] = (ImageView) findViewById(R.id.bottom_iv_hotspot);
        imagebuttons[2] = (ImageView) findViewById(R.id.bottom_iv_me);
        imagebuttons[0].setSelected(true);

        textviews = new TextView[3];
        textviews[0] = (TextView) findViewById(R.id.bottom_tv_home);
        textviews[1] = (TextView) findViewById(R.id.bottom_tv_hotspot);
        textviews[2] = (TextView) findViewById(R.id.bottom_tv_me);
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // 退出登录后重建、或按保存的状态恢复时，先移除原有的tab页，只留新的首页
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            trx.remove(fragment);
        }
        trx.add(R.id.main_fl_realtabcontent, homeFragment).show(homeFragment).commit();
        index = 0;// 初始化显示界面
        initTabStatus();// 初始化底部按钮状态
    }

    /**
     * 初始化底部按钮状态
     */
    private void initTabStatus() {// 设置底端显示
        // Example, moving from tab 0 to tab 2: icon 0 is unselected and text 0 greyed, then icon 2
        // is selected and text 2 made black, and currentTabIndex becomes 2. On the first call both
        // indexes are 0.
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(Color.parseColor("#a2a2a2"));
        textviews[index].setTextColor(Color.parseColor("#000000"));
        currentTabIndex = index;
    }

    /**
     * A view with an unknown id keeps the previous index. The fragment transaction runs only when
     * the tab really changes, but a pending reload is still applied on a repeat click. Only tabs 0
     * and 2 act on needRefreshIndex.
     */
    public void onTabClicked(View view) {
        int viewId = view.getId();
        // 切换界面
        if (viewId == R.id.bottom_rl_home) {
            index = 0;
        } else if (viewId == R.id.bottom_rl_hotspot) {
            index = 1;
        } else if (viewId == R.id.bottom_rl_me) {
            index = 2;
        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Adds a fragment to the container the first time its tab is shown; after that,
            // switching only hides and shows it.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_fl_realtabcontent, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        // fragment中的index
        if (index == 0) {
            nowFragment = homeFragment;
            if (needRefreshIndex == 0) {
                homeFragment.webviewReaload();
                needRefreshIndex = -1;
            }
        } else if (index == 1) {
            nowFragment = hotspotFragment;
        } else if (index == 2) {
            nowFragment = meFragment;
            if (needRefreshIndex == 2) {
                meFragment.webviewReaload();
                needRefreshIndex = -1;
            }
        }
        // Tells the now-current fragment which tab index it sits at.
        nowFragment.nowIndex = index;
        initTabStatus();// 初始化底部按钮状态
    }

    /**
     * 底部主菜单显示隐藏
     *
     * @param isShow(1:show, 0:hide)
     */
    public void showTabbBar(final int isShow) {
        // Posts the change to the UI thread, so callers on other threads can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow == 1) {
                    mBottomMainLLayout.setVisibility(View.VISIBLE);
                } else {
                    mBottomMainLLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 回到首页
     */
    public void toFrontPage() {
        nowFragment.toFrontPage(index);
    }

    /**
     * 检测更新
     */
    private void checkAppUpdate() {
        // Requests the latest version with deviceType "1". Only a reply whose success field is the
        // string "true" passes dataObject on to AppInfoUtils. A reply that fails to parse leaves
        // success null, so nothing happens.
        RequestParams params = new RequestParams(Constans.GET_LASTEST_VERSION);
        // 上传参数
        params.addBodyParameter("deviceType", "1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation and errors show a long toast on the application context.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // 解析json
                JSONObject jsonObject;
                String dataObject = null;
                String success = null;
                try {
                    jsonObject = new JSONObject(result);
                    dataObject = jsonObject.getString("dataObject");
                    success = jsonObject.getString("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("true".equals(success)) {
                    new AppInfoUtils().checkUpdate(TabDroidHtml5.this, dataObject);
                }

            }
        });
    }

    /**
     * While on home, home reloads now and me is marked for later. While on me, me reloads and home
     * is marked. While on hotspot, nothing happens.
     */
    private BroadcastReceiver updateLoginStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constans.UPDATE_LOGIN_STATE_ACTION)) {
                // tab切换到后台刷新
                if (index == 0) {// 当前页为首页，我的页需要刷新
                    needRefreshIndex = 2;
                    homeFragment.webviewReaload();
                } else if (index == 2) {// 当前页为我的页，首页需要刷新
                    needRefreshIndex = 0;
                    meFragment.webviewReaload();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it gets the results of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

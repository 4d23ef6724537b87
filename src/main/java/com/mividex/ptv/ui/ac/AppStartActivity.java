/*
 * Start screen of the app. On creation it initializes the shared AppCache and requests the sign-in
 * event's center point, time window and distance, storing them in preferences. The base class runs
 * the guide pages and calls back into nextActivity, which opens TabDroidHtml5, and into
 * installStatistical, which reports a first install with an MD5 checksum over time, device id,
 * type and a fixed secret.
 */
package com.mividex.ptv.ui.ac;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mividex.h5library.base.BaseResult;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.h5library.vo.AppCache;
import com.mividex.h5library.vo.PTVCenter;
import com.mividex.ptv.utils.JsonUtil;
import com.mividex.ptv.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppStartActivity extends BaseAppStartActivity {
    /**
     * Appended last to the checksum input; it is never added to the request itself.
     */
    private static final String SECRET = "YOUR_CHECKSUM_SECRET";

    /**
     * API获取PTV中心点经度
     */
    private static final String PTV_LONGITUD = "ptv_longitud";
    /**
     * API获取PTV中心点纬度
     */
    private static final String PTV_LATITUD = "ptv_latitud";
    /**
     * API获取PTV签到开始时间
     */
    private static final String PTV_START_TIME = "ptv_start_time";
    /**
     * API获取PTV签到结束时间
     */
    private static final String PTV_END_TIME = "ptv_end_time";
    /**
     * API获取PTV中心点经纬度构成范围距离
     */
    private static final String PTV_DISTANCE = "ptv_distance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already built the guide pages and called
        // getServerGuidePages in the base class.
        AppCache.getInstance().initialize(this);

        getPTVCenter();
    }

    /**
     * 获取PTV活动签到的中心点（经度、纬度）、开始和结束时间、距离。
     */
    private void getPTVCenter() {
        String url = Constans.MEMBER_SIGNIN;
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    // The response is parsed into BaseResult, then its data object is serialized
                    // back to JSON and parsed again as PTVCenter to get a typed object.
                    BaseResult baseResult = JsonUtil.fromJson(result, BaseResult.class);
                    if (baseResult != null) {
                        if (baseResult.isSuccess()) {
                            String json = JsonUtil.toJson(baseResult.getDataObject());
                            PTVCenter ptvCenter = JsonUtil.fromJson(json, PTVCenter.class);
                            if (ptvCenter != null) {
                                // The five values are stored as strings under the keys above; an
                                // unsuccessful or unparsable response leaves earlier stored values
                                // as they were.
                                PreferenceUtil.putString(PTV_LATITUD, ptvCenter.getLatitud());
                                PreferenceUtil.putString(PTV_LONGITUD, ptvCenter.getLongitud());
                                PreferenceUtil.putString(PTV_START_TIME, ptvCenter.getStartTime());
                                PreferenceUtil.putString(PTV_END_TIME, ptvCenter.getEndTime());
                                PreferenceUtil.putString(PTV_DISTANCE, ptvCenter.getDistance());
                            }
                        }
                        // Logs the raw response whenever it parsed into a BaseResult, whether it
                        // succeeded or not.
                        LogUtil.e(result);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and network errors reach an empty onError,
                    // so startup goes on without the data.
                    LogUtil.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void nextActivity() {
        startActivity(TabDroidHtml5.class);
    }

    /**
     * 装机统计。
     */
    @Override
    protected void installStatistical() {
        String url = Constans.INSTALL_DEVICE;
        long time = System.currentTimeMillis();
        String imei = getIMEI();
        int type = 1;
        // Example: time 1000, device id abc and type 1 give the input 1000_abc_1_ followed by
        // SECRET, encoded as UTF-8 and hashed; a missing device id gives 1000__1_ followed by
        // SECRET.
        String checkSum = MD5Util.MD5Encode(time+"_"+imei+"_"+type+"_"+SECRET,"UTF-8");

        RequestParams params = new RequestParams(url);
        // The same time, device id and type that went into the checksum are sent alongside it, so
        // these values and the hashed ones must stay identical.
        params.addParameter("t", time);
        params.addBodyParameter("imei", imei);
        params.addParameter("type", type);
        params.addBodyParameter("checkSum", checkSum);

        LogUtil.e("Time:"+time+"  IMEI:"+imei+"  Type:"+type+"  Check Sum:"+checkSum);

        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtil.e(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public String getIMEI(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null: sent and hashed as "" then, so the checksum matches.
        String imei = telephonyManager.getDeviceId();
        return imei == null ? "" : imei;
    }

    /**
     * Reads a JSON string from the preferences file named Constans.APP_NAME + "_" + prefname, so
     * prefname user opens APP_NAME_user. It is true only when that string parses and has a
     * non-empty "token"; a JSON error or a missing token leaves token empty and the result false.
     */
    private boolean isLogin(String key,String defValue,String prefname){
        boolean isLogin = false;
        String pfilename = Constans.APP_NAME+"_"+prefname;
        SharedPreferences sp = getSharedPreferences(pfilename,MODE_PRIVATE);
        String value = sp.getString(key,defValue);
        if (value != null && !"".equals(value)) {
            String token = "";
            try {
                JSONObject jsonObj = new JSONObject(value);
                token = jsonObj.getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (token != null && !"".equals(token)) isLogin = true;
        }

        return isLogin;
    }
}

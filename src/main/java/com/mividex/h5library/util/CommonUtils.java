/*
 * Reads and updates a login record stored as a JSON string in a private SharedPreferences file,
 * named from APP_NAME and a name the caller chooses, and reports whether a gesture password is
 * saved. logout and isLogin act on the same record only when given the same key and prefname.
 */
package com.mividex.h5library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.leo.applock.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
	
	/**
	 * 
	 * @Title: logout
	 * @Description: 退出登录
	 * @param @param key 存储登录信息的键
	 * @param @param prefname 偏好文件名
	 * @return void 返回类型
	 */
	public static void logout(Context context,String key,String prefname) {
		
		String pfilename = Constans.APP_NAME + "_" + prefname;
        SharedPreferences sp = context.getSharedPreferences(pfilename, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        // If the stored value is not JSON, including the empty default, putStr stays "" and the
        // key is overwritten with "", which isLogin reports as logged out.
        String putStr = "";
        
        try {
        	JSONObject jsonObject = new JSONObject(value);
            jsonObject.put("token", "");
            putStr = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, putStr);
        // commit writes to disk synchronously before returning.
        edit.commit();
	}
	
	/**
	 * 判断用户是否登陆
	 * @return
	 */
	public static boolean isLogin(Context context,String key,String prefname){
		boolean flag = false;
		String pfilename = Constans.APP_NAME + "_" + prefname;
        SharedPreferences sp = context.getSharedPreferences(pfilename, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        if (!"".equals(value)) {
			try {
				// getString throws when "token" is absent, so a record without a token counts as
				// logged out. Example: {"token":""} gives false and {"token":"abc"} gives true.
				String token = new JSONObject(value).getString("token");
				if (token!=null && !"".equals(token)) {
					flag = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	public static int isSetGesturePassword(Context context){
		String password = PreferenceUtils.getPrefString(context, "GESTURE_PASSWORD", ""); 

		// Returns 1 when a non-empty gesture password is stored, otherwise 0.
		int isSetGesturePassword = 0;
		if (!password.equals("")) {
			isSetGesturePassword = 1;
		}
		
		return isSetGesturePassword;
	}
	
}

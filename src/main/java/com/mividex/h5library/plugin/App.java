/*
 * Maps action names sent from the web page onto native operations and wraps each outcome in a
 * PluginResult. exec handles calls that are answered at once, while execAsyn also takes a
 * requestID and passes it on to the hosting DroidHtml5 activity's methods. Handlers reach the
 * screen through the inherited context, casting its activity to DroidHtml5 or TabDroidHtml5, and
 * post work to the UI thread with runOnUiThread when they touch dialogs or views. The login checks
 * read a JSON record from SharedPreferences and open the login page when the record or its token
 * is empty. An unknown action makes either entry point throw ActionNotFoundException.
 */
package com.mividex.h5library.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.mividex.h5library.html.DroidHtml5;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.AppInfoUtils;
import com.mividex.h5library.util.CommonUtils;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.widget.CallPhoneDialog;
import com.mividex.h5library.widget.Create2DBarcodeDialog;
import com.mividex.paylibrary.memberpay.views.ShortcutPayDialog;
import com.leo.applock.GestureEditActivity;
import com.leo.applock.GestureVerifyActivity;
import com.leo.applock.PreferenceUtils;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class App extends Plugin
{
    public static final int REQUEST_CODE_H5 = 253;
    
    public static final int REQUEST_CODE_RECHARGE = 254;
    
    private static final int REQUEST_CODE_BINDING_CARD = 252;
    
    /**
     * The TYB_ request codes are public static but not final, so other code can reassign them at
     * runtime, unlike the final codes above.
     */
    public static int TYB_BINDCARD_REQUESTCODE = 251;
    
    public static int TYB_UNBINDCARD_REQUESTCODE = 250;
    
    private PluginResult rechargeResult;
    
    /**
     * Only read in onDestroy, where counting it down releases any thread blocked in await on it.
     */
    private CountDownLatch latch;
    
    /**
     * Synchronous entry point: compares action against each known name in turn and returns that
     * handler's result. A null args only affects the log line; handlers such as setTitle call
     * methods on args, so those actions need a JSON object. An unmatched name throws
     * ActionNotFoundException with service "App".
     */
    @SuppressWarnings("deprecation")
    @Override
    public PluginResult exec(String action, JSONObject args)
        throws ActionNotFoundException
    {
        PluginResult result = null;
        LogUtil.i("action is-->" + action + "args is-->" + (args == null ? "" : args.toString()));
        if ("serverBaseUrl".equals(action))
        {
            result = getServerBaseUrl();
        }
        else if ("overrideBackPressed".equals(action))
        {
            result = overridBackPressed(args);
        }
        else if ("setTitle".equals(action))
        {
            result = setTitle(args);
        }
        else if ("setTitleOrImage".equals(action))
        {
            result = setTitleOrImage(args);
        }
        else if ("setTitleColor".equals(action))
        {
            result = setTitleColor(args);
        }
        else if ("showTopbar".equals(action))
        {
            result = showTopbar(args);
        }
        else if ("dismissTopbar".equals(action))
        {
            result = dismissTopbar(args);
        }
        else if ("setTitleBackground".equals(action))
        {
            result = setTitleBackground(args);
        }
        else if ("showBack".equals(action))
        {
            result = showBack(args);
        }
        else if ("showTabbBar".equals(action))
        {
            result = showTabbBar(args);
        }
        else if ("setRightBtnBackground".equals(action))
        {
            result = setRightBtnBackground(args);
        }
        else if ("exitApp".equals(action))
        {
            result = exitApp();
        }
        else if ("getScreen".equals(action))
        {
            result = getScreen(args);
        }
        else if ("getContacts".equals(action))
        {
            result = getContacts(args);
        }
        else if ("getImage".equals(action))
        {
            result = getImage(args);
        }
        else if ("returnContacts".equals(action))
        {
            // returnContacts has no separate handler: whatever the activity returns is wrapped
            // directly in a PluginResult.
            result = new PluginResult(((DroidHtml5)context.getActivity()).returnContacts());
        }
        else if ("isSetGesturePassword".equals(action))
        {
            result = isSetGesturePassword();
        }
        else if ("cancelGesturePassword".equals(action))
        {
            result = cancelGesturePassword();
        }
        else if ("toGestureEditActivity".equals(action))
        {
            result = toGestureEditActivity();
        }
        else if ("checkLogin".equals(action))
        {
            result = checkLogin(args);
        }
        else if ("webviewReaload".equals(action))
        {
            // Names are matched exactly as spelled, including webviewReaload and showTabbBar, so
            // the page must send these exact strings.
            result = webviewReaload();
        }
        else if ("toFrontPage".equals(action))
        {
            result = toFrontPage();
        }
        else if ("setLoginStatus".equals(action))
        {
            result = setLoginStatus(args);
        }
        else if ("getVersion".equals(action))
        {
            result = getVersion();
        }
        else if ("getUrl".equals(action))
        {
            result = getUrl();
        }
        else if ("setTopRightBar".equals(action))
        {
            result = setTopRightBar(args);
        }
        else if ("hideTopRightBar".equals(action))
        {
            result = hideTopRightBar();
        }
        else if ("showTopRightBar".equals(action))
        {
            result = showTopRightBar();
        }
        else if ("showHomeBtn".equals(action))
        {
            // The page's showHomeBtn action is handled by isShowHome.
            result = isShowHome(args);
        }
        else if ("hideNativeView".equals(action))
        {
            result = hideNativeView(args);
        }
        else if ("clearNativePayInput".equals(action))
        {
            result = clearPayInput();
        }
        else if ("logout".equals(action))
        {
            result = logout(args);
        }
        else
        {
            throw new ActionNotFoundException("App", action);
        }
        return result;
    }
    
    /**
     * Asynchronous entry point: each handler gets the requestID along with args. Several handlers
     * here, such as alipay and checkLoginWithStatus, return null on success rather than an empty
     * result.
     */
    @Override
    public PluginResult execAsyn(String action, JSONObject args, String requestID)
        throws ActionNotFoundException
    {
        PluginResult result = null;
        if ("checkLoginWithStatus".equals(action))
        {
            result = checkLoginWithStatus(args, requestID);
        }
        else if ("alipay".equals(action))
        {
            result = alipay(args, requestID);
        }
        else if ("weixinPay".equals(action))
        {
            result = weixinPay(args, requestID);
        }
        else if ("popUpNativeView".equals(action))
        {
            result = popUpNativeView(args, requestID);
        }
        else if ("jumpToNativeView".equals(action))
        {
            result = jumpToNativeView(args, requestID);
        }
        else if ("takePhoto".equals(action))
        {
            result = takePhoto(requestID);
        }
        else if ("pickPicture".equals(action))
        {
            result = pickPicture(requestID);
        }
        else if ("getChekinInfo".equals(action))
        {
            // The page sends getChekinInfo, and checkinInfo handles it.
            result = checkinInfo(args,requestID);
        }
        else
        {
            throw new ActionNotFoundException("App", action);
        }
        return result;
    }
    
    /**
     * Builds {"baseUrl": ...}. The "" + prefix makes the server value a string, so a null value
     * would become the text "null".
     */
    public PluginResult getServerBaseUrl()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("baseUrl", "" + Constans.getServer());
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        
        return new PluginResult(jsonObject.toString());
    }
    
    /**
     * Private, and called here only from popUpNativeView when viewName is "call". An empty number
     * returns an error result; otherwise the call dialog is shown on the UI thread and null is
     * returned instead of a result.
     */
    private PluginResult callPhone(JSONObject args)
    {
        final String number = args.optString("number");
        if (number == null)
        {
            return PluginResult.newErrorPluginResult("number is null");
        }
        
        // optString returns an empty string for a missing key, so this check is what catches an
        // absent number.
        if (number.length() == 0)
        {
            return PluginResult.newErrorPluginResult("number is error");
        }
        
        // number is declared final so the Runnable below can capture it.
        context.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                CallPhoneDialog.getInstance().show(context.getActivity(), number, "取消", "呼叫");
            }
        });
        return null;
    }
    
    /**
     * Only toPage equal to "home" does anything: the activity, which must then be a TabDroidHtml5,
     * rebuilds its tab view. Any other value, including a missing one, just returns an empty
     * result.
     */
    private PluginResult logout(final JSONObject args)
    {
        String page = args.optString("toPage");
        if ("home".equals(page))
        {
            // 页面经JS线程调用，tab视图只能在UI线程改动
            context.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ((TabDroidHtml5)context.getActivity()).initTabView();
                }
            });
        }
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Clears the entered password through a static method of ShortcutPayDialog. The empty result
     * can come back before the UI thread has run the clear.
     */
    private PluginResult clearPayInput()
    {
        // 页面经JS线程调用，支付框的视图只能在UI线程改动
        context.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ShortcutPayDialog.clearPassword();
            }
        });
        return PluginResult.newEmptyPluginResult();
    }
    
    /** 
     * 当参数type="pay"时关闭快捷支付框
     * @param args
     * @return
     */
    private PluginResult hideNativeView(final JSONObject args)
    {
        String type = args.optString("type");
        // Any type other than "pay" returns an empty result without changing a view.
        if ("share".equals(type))
        {
        }
        else if ("pay".equals(type))
        {
            context.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ShortcutPayDialog.closeShortcutPay();
                }
            });
        }
        
        return PluginResult.newEmptyPluginResult();
    }
    
    /** 
     * h5获取相片
     * @param requestID
     * @return
     */
    private PluginResult takePhoto(String requestID)
    {
        ((DroidHtml5)context.getActivity()).takePhoto(requestID);
        return PluginResult.newEmptyPluginResult();
    }
    
    /** 
     * h5选择相片
     * @param requestID
     * @return
     */
    private PluginResult pickPicture(String requestID)
    {
        ((DroidHtml5)context.getActivity()).pickPicture(requestID);
        return PluginResult.newEmptyPluginResult();
    }
    
    /** 
     * h5获取签到信息
     * @param requestID
     * @return
     */
    private PluginResult checkinInfo(JSONObject args,String requestID)
    {
        PluginResult result = null;
        try
        {
            ((DroidHtml5)context.getActivity()).checkinInfo(requestID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e);
        }
        return result;
    }
    
    /** 
     * 弹出原生视图
     * @param requestID
     * @return
     * 
     */
    private PluginResult popUpNativeView(JSONObject args, String requestID)
    {
        String viewName = "";
        try
        {
            viewName = args.getString("viewName");
            if (viewName == null)
            {
                return null;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e);
        }
        PluginResult result = null;
        if ("pay".equals(viewName))
        {
            result = memberPay(args, requestID);
        }
        else if ("share".equals(viewName))
        {
            result = shareDialog(args, requestID);
        }
        else if ("2dBarcode".equals(viewName))
        {
            // optString gives an empty productCode when the key is absent, and the barcode dialog
            // still opens with that value.
            final String productCode = args.optString("productCode");
            context.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Create2DBarcodeDialog.getInstance().show(context.getActivity(),productCode);
                }
            });
            result = PluginResult.newEmptyPluginResult();
        }
        else if ("call".equals(viewName))
        {
            return callPhone(args);
        }
        else
        {
            result = PluginResult.newErrorPluginResult("");
        }
        return result;
    }
    
    /**
     * title and content are both required. If either is missing, getString throws before the
     * activity is called and an error result is returned; otherwise the result is null.
     */
    private PluginResult shareDialog(JSONObject args, String requestID)
    {
        PluginResult result = null;
        try
        {
            ((DroidHtml5)context.getActivity()).shareDialog(args.getString("title"),args.getString("content"),requestID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e);
        }
        return result;
        
    }
    
    /**
     * Only requestID reaches the activity. The result is null on success and an error result if
     * the call throws.
     */
    private PluginResult memberPay(JSONObject args, String requestID)
    {
        PluginResult result = null;
        try
        {
            ((DroidHtml5)context.getActivity()).memberPay(requestID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e);
        }
        return result;
        
    }
    
    /**
     * A missing title throws before setTopTitle runs. The title then stays unchanged and the
     * exception message is returned as the error.
     */
    private PluginResult setTitle(JSONObject args)
    {
        PluginResult result = null;
        String title = "";
        try
        {
            title = args.getString("title");
            context.setTopTitle(title);
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
    }
    
    /**
     * type and value must both be present; if either is missing, the title is left as it was and
     * the exception message is returned.
     */
    private PluginResult setTitleOrImage(JSONObject args)
    {
        PluginResult result = null;
        String type = "";
        String value = "";
        try
        {
            type = args.getString("type");
            value = args.getString("value");
            if ("img".equals(type))
            {
            }
            context.setTopTitle(value);
            
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
    }
    
    /**
     * Decodes the resource into a bitmap and attaches it as an ImageSpan covering the four
     * characters of the placeholder text "icon", so that text is drawn as the image. The span end
     * of 4 must match that text's length.
     */
    private SpannableString getImageSpan(Context context, int resId)
    {
        
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        ImageSpan imgSpan = new ImageSpan(context, b);
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
    
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything else. That is why the catch covers Exception and not
     * just JSONException. For example, "#FF0000" becomes 0xFFFF0000.
     */
    private PluginResult setTitleColor(JSONObject args)
    {
        PluginResult result = null;
        String color = "";
        try
        {
            color = args.getString("color");
            int c = Color.parseColor(color);
            context.setTopTitleColor(c);
            result = PluginResult.newEmptyPluginResult();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
    }
    
    /**
     * args is ignored. showTopbar passes 1 and dismissTopbar passes 0 to the same context method.
     */
    private PluginResult showTopbar(JSONObject args)
    {
        context.showTopbar(1);
        return PluginResult.newEmptyPluginResult();
    }
    
    private PluginResult dismissTopbar(JSONObject args)
    {
        context.showTopbar(0);
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * isShow must be a number or a numeric string, which org.json's getInt also accepts. It is
     * passed unchanged to context.showBack.
     */
    private PluginResult showBack(JSONObject args)
    {
        PluginResult result = null;
        int isShow = 0;
        try
        {
            isShow = args.getInt("isShow");
            context.showBack(isShow);
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
        
    }
    
    /**
     * The hosting activity must be a TabDroidHtml5. The cast is unchecked, and only JSONException
     * is caught here.
     */
    private PluginResult showTabbBar(JSONObject args)
    {
        PluginResult result = null;
        int isShow = 0;
        try
        {
            isShow = args.getInt("isShow");
            ((TabDroidHtml5)context.getActivity()).showTabbBar(isShow);
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
    }
    
    /**
     * Wraps the activity's location value as {"locinfo": ...}. If put throws, the exception is
     * printed and an empty object "{}" is returned instead of an error.
     */
    private PluginResult getLocinformation(JSONObject args)
    {
        JSONObject locinfo = new JSONObject();
        try
        {
            locinfo.put("locinfo", ((DroidHtml5)context.getActivity()).getLocinfo());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return new PluginResult(locinfo.toString());
    }
    
    /**
     * Same shape as getLocinformation, but it uses the key "city". A failed put also yields "{}".
     */
    private PluginResult getCity(JSONObject args)
    {
        JSONObject city = new JSONObject();
        try
        {
            city.put("city", ((DroidHtml5)context.getActivity()).getCity());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return new PluginResult(city.toString());
    }
    
    /**
     * Parses colours the same way as setTitleColor but applies the value to the title bar
     * background. Any failure returns the exception message, and the background is left as it was.
     */
    private PluginResult setTitleBackground(JSONObject args)
    {
        String color = "";
        
        try
        {
            color = args.getString("color");
            int c = Color.parseColor(color);
            context.setTitleBackground(c);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * path and type are both required and are passed unchanged to the context.
     */
    private PluginResult setRightBtnBackground(JSONObject args)
    {
        String path = "";
        String type = "";
        try
        {
            path = args.getString("path");
            type = args.getString("type");
            context.setRightBtnBackground(path, type);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }
    
    private PluginResult getImage(JSONObject args)
    {
        // 页面经JS线程调用，弹出框只能在UI线程显示
        context.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ((DroidHtml5)context.getActivity()).getImage();
            }
        });
        return PluginResult.newEmptyPluginResult();
    }
    
    private PluginResult exitApp()
    {
        ((DroidHtml5)context.getActivity()).exitApp();
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Reports the default display size as "widthxheight"; for example, a 1080 by 1920 display
     * gives "1080x1920". getWidth and getHeight are deprecated, which is why exec suppresses
     * deprecation warnings.
     */
    private PluginResult getScreen(JSONObject args)
    {
        WindowManager manager = (WindowManager)context.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new PluginResult(width + "x" + height);
    }
    
    private PluginResult getContacts(JSONObject args)
    {
        ((DroidHtml5)context.getActivity()).getContacts();
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Returns the numeric flag from CommonUtils as text. cancelGesturePassword treats 0 as having
     * nothing to cancel.
     */
    private PluginResult isSetGesturePassword()
    {
        return new PluginResult("" + CommonUtils.isSetGesturePassword(((DroidHtml5)context.getActivity())));
    }
    
    /**
     * Handles three cases. If the flag is 0, it returns at once. If the user is not logged in, the
     * stored GESTURE_PASSWORD preference is blanked directly. Otherwise GestureVerifyActivity is
     * started with the cancelGesturePassword extra set to true, and a failure to start it gives an
     * error result.
     */
    private PluginResult cancelGesturePassword()
    {
        PluginResult result = null;
        if (CommonUtils.isSetGesturePassword((DroidHtml5)context.getActivity()) == 0)
        {
            result = PluginResult.newEmptyPluginResult();
        }
        else if (!CommonUtils.isLogin((DroidHtml5)context.getActivity(), "loginInfo", Constans.PREFERENCE_TAG))
        {
            PreferenceUtils.setPrefString((DroidHtml5)context.getActivity(), "GESTURE_PASSWORD", "");
            result = PluginResult.newEmptyPluginResult();
        }
        else
        {
            try
            {
                Intent intent = new Intent(context.getContext(), GestureVerifyActivity.class);
                intent.putExtra("cancelGesturePassword", true);
                context.startActivity(intent);
                result = PluginResult.newEmptyPluginResult();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                result = PluginResult.newErrorPluginResult(e);
            }
        }
        return result;
    }
    
    /**
     * Starts GestureEditActivity with isFromSettings set to true. Any exception from building or
     * starting the intent comes back as an error result.
     */
    private PluginResult toGestureEditActivity()
    {
        PluginResult result = null;
        try
        {
            Intent intent = new Intent(context.getContext(), GestureEditActivity.class);
            intent.putExtra("isFromSettings", true);
            context.startActivity(intent);
            result = PluginResult.newEmptyPluginResult();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e);
        }
        
        return result;
    }
    
    /** 
     * 支付宝支付
     * @param args
     * @param requestID
     * @return
     */
    private PluginResult alipay(JSONObject args, String requestID)
    {
        PluginResult result = null;
        try
        {
            ((DroidHtml5)context.getActivity()).alipay(args.getString("productName"),
                                                       args.getString("productDescribe"),
                                                       args.getString("productOrder"),
                                                       args.getString("money"),
                                                       args.getString("payType"),
                                                       requestID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e);
        }
        return result;
    }
    
    /** 
     * 微信支付
     * @param args
     * @return
     */
    private PluginResult weixinPay(JSONObject args, String requestID)
    {
        PluginResult result = null;
        try
        {
            ((DroidHtml5)context.getActivity()).weixinPay(args.getString("body"),args.getString("totalFee"),args.getString("orderNo"),args.getString("payType"),
                                                          requestID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("test", Log.getStackTraceString(e));
            result = PluginResult.newErrorPluginResult(e);
        }
        return result;
    }
    
    /**
     * Reads a stored login record and opens the login page when no usable token exists. The
     * preference file is Constans.APP_NAME, or APP_NAME + "_" + prefname when a non-empty prefname
     * is given; for example, prefname "user" gives APP_NAME_user. The record must be a JSON object
     * with a token field, or JSONException produces an ERROR result.
     */
    private PluginResult checkLogin(JSONObject args)
    {
        PluginResult result = null;
        
        try
        {
            String key = args.getString("key");
            // defValue is required by getString even though it is only used when key is absent
            // from the file.
            String defValue = args.getString("defValue");
            String prefname = null;
            if (args.has("prefname"))
            {
                prefname = args.getString("prefname");
            }
            String pfilename = Constans.APP_NAME;
            if (prefname != null && !prefname.equals(""))
            {
                pfilename += "_" + prefname;
            }
            
            SharedPreferences sp =
                ((DroidHtml5)context.getActivity()).getSharedPreferences(pfilename,
                                                                         Context.MODE_PRIVATE);
            
            String value = sp.getString(key, defValue);
            // A missing or empty record goes straight to login. loginReturn, or an empty string if
            // it is absent, is handed to the activity before navigating.
            if(value == null || "".equals(value))
            {
                ((DroidHtml5)context.getActivity()).setLoginReturn(args.optString("loginReturn"));
                ((DroidHtml5)context.getActivity()).toLoginPage();
                return PluginResult.newEmptyPluginResult();
            }
            String token = new JSONObject(value).getString("token");
            // From here on, loginReturn is stored even when the token is present and no navigation
            // happens.
            String loginReturn = args.optString("loginReturn");
            ((DroidHtml5)context.getActivity()).setLoginReturn(loginReturn);
            if (token == null || "".equals(token))
            {
                ((DroidHtml5)context.getActivity()).toLoginPage();
            }
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
        
        return result;
        
    }
    
    /**
     * Uses the same preference lookup as checkLogin, but navigates with toLoginPage(true,
     * requestID) and never calls setLoginReturn. It returns null in every case except a JSON
     * failure, which returns an ERROR result carrying the message.
     */
    private PluginResult checkLoginWithStatus(JSONObject args, String requestID)
    {
        PluginResult result = null;
        try
        {
            String key = args.getString("key");
            String defValue = args.getString("defValue");
            String prefname = null;
            if (args.has("prefname"))
            {
                prefname = args.getString("prefname");
            }
            String pfilename = Constans.APP_NAME;
            if (prefname != null && !prefname.equals(""))
            {
                pfilename += "_" + prefname;
            }
            
            SharedPreferences sp =
                ((DroidHtml5)context.getActivity()).getSharedPreferences(pfilename,
                                                                         Context.MODE_PRIVATE);
            
            String value = sp.getString(key, defValue);
            if(value == null || "".equals(value))
            {
                ((DroidHtml5)context.getActivity()).toLoginPage(true, requestID);
                return result;
            }
            String token = new JSONObject(value).getString("token");
            if (token == null || "".equals(token))
            {
                ((DroidHtml5)context.getActivity()).toLoginPage(true, requestID);
            }
        }
        
        catch (JSONException e)
        {
            e.printStackTrace();
            result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
        
        return result;
    }
    
    private PluginResult webviewReaload()
    {
        context.brocastWebviewReaload();
        return PluginResult.newEmptyPluginResult();
    }
    
    private PluginResult toFrontPage()
    {
        ((TabDroidHtml5)context.getActivity()).toFrontPage();
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Stores the new status in the activity and then triggers the same reload broadcast as
     * webviewReaload. A missing loginStatus throws before either step, and its message is
     * returned.
     */
    private PluginResult setLoginStatus(JSONObject args)
    {
        PluginResult result = null;
        try
        {
            String loginStatus = args.getString("loginStatus");
            ((DroidHtml5)context.getActivity()).setLoginStatus(loginStatus);
            context.brocastWebviewReaload();
            result = PluginResult.newEmptyPluginResult();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = PluginResult.newErrorPluginResult(e.getMessage());
        }
        return result;
    }
    
    /**
     * Returns the version name from AppInfoUtils as plain text, not wrapped in JSON.
     */
    private PluginResult getVersion()
    {
        String versionName = AppInfoUtils.getVersionName((DroidHtml5)context.getActivity());
        return new PluginResult(versionName);
    }
    
    /**
     * Returns the same server value as getServerBaseUrl, but as plain text rather than a JSON
     * object.
     */
    private PluginResult getUrl()
    {
        return new PluginResult(Constans.getServer());
    }

    /**
     * type and value are both required and are passed unchanged to the context.
     */
    private PluginResult setTopRightBar(JSONObject args)
    {
        try
        {
            String type = args.getString("type");
            String value = args.getString("value");
            context.setTopRightBar(type, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * hideTopRightBar and showTopRightBar pass 0 and 1 to the same context method.
     */
    private PluginResult hideTopRightBar()
    {
        context.iShowTopRightBar(0);
        return PluginResult.newEmptyPluginResult();
    }

    private PluginResult showTopRightBar()
    {
        context.iShowTopRightBar(1);
        return PluginResult.newEmptyPluginResult();
    }
    

    /**
     * Writes the required boolean bound straight into the context's field. org.json's getBoolean
     * also accepts the strings "true" and "false". Any other value returns the exception message
     * and leaves the field as it was.
     */
    private PluginResult overridBackPressed(JSONObject args)
    {
        try
        {
            context.bound = args.getBoolean("bound");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return PluginResult.newErrorPluginResult(e.getMessage());
        }
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Passes viewName with an empty parameter map. No other keys from args are copied into the
     * map, and a missing viewName becomes an empty string.
     */
    private PluginResult jumpToNativeView(JSONObject args, String requestID)
    {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String viewName = args.optString("viewName");
        context.jumpToNativeView(viewName, paramMap, requestID);
        return PluginResult.newEmptyPluginResult();
    }

    /**
     * Returns the PackageInfo for pkgName, requested with flags 0. If the package is not found, it
     * prints the NameNotFoundException and returns null.
     */
    private PackageInfo getPackageInfo(Context context, String pkgName)
    {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Runs the parent's teardown first, then counts the latch down once, if one exists, so a
     * thread waiting on it is not left blocked.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(latch != null)
        {
            latch.countDown();
        }
    }
    
    
    /**
     * isShow is read as a string, empty when absent, and passed unchanged. showBack, by contrast,
     * requires an integer.
     */
    private PluginResult isShowHome(JSONObject args)
    {
        String isShow = args.optString("isShow");
        context.showHome(isShow);
        return PluginResult.newEmptyPluginResult();
    }
    
    /**
     * Holds device and client details as plain strings, each set once through the constructor.
     */
    class DeviceInfo
    {
        String model;// 手机型号
        
        String systemType;// 系统类型
        
        String systemVersion;// 系统版本
        
        String imei;// 手机IMEI
        
        String imsi;// 用户唯一标识
        
        String clientVersion;// 客户端版本号
        
        String vender;// 手机生产商
        
        DeviceInfo(String model, String systemType, String systemVersion, String imei, String imsi,
            String clientVersion, String vender)
        {
            super();
            this.model = model;
            this.systemType = systemType;
            this.systemVersion = systemVersion;
            this.imei = imei;
            this.imsi = imsi;
            this.clientVersion = clientVersion;
            this.vender = vender;
        }
    }
}

/*
 * An abstract Android activity that gives a hosted web page native features: taking or picking a
 * photo and cropping it, picking a contact, Alipay, WeChat and member shortcut payment, login,
 * location-based check-in and sharing. Each feature starts a system activity, a network call or a
 * dialog. Its result comes back in onActivityResult, mHandler, an EventBus subscriber or a
 * listener callback, and is then sent to the page as PluginResult JSON through
 * nowFragment.asynLoadUrl, tagged with a request id. Several flows keep that id in the shared
 * mRequestID field between starting and finishing, so starting a second such flow before the first
 * returns sends the first result under the newer id.
 */
package com.mividex.h5library.html;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseActivity;
import com.mividex.h5library.base.BaseFragment;
import com.mividex.h5library.html.view.SelectPicPopupWindow;
import com.mividex.h5library.plugin.PluginResult;
import com.mividex.h5library.util.BitmapUtil;
import com.mividex.h5library.util.Constans;
import com.mividex.h5library.util.FileUtils;
import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.lbslibrary.baidu.BaiDuLocationListener;
import com.mividex.lbslibrary.baidu.BaiDuMap;
import com.mividex.lbslibrary.baidu.BaiDuMapConfig;
import com.mividex.paylibrary.memberpay.interfaces.OnShortcutPayListener;
import com.mividex.paylibrary.memberpay.views.ShortcutPayDialog;
import com.mividex.sharelibrary.umengshare.UMengShare;
import com.mividex.sharelibrary.view.SharePlatformPanel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.weixin.sdk.pay.PayEvent;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class DroidHtml5 extends BaseActivity implements OnShortcutPayListener {

    public static String LOCATION_BCR = "location_bcr";
    /**
     * 联系人请求码
     */
    public static final int REQUEST_CONTACT = 1;
    /**
     * SDK支付相关
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Every native result reaches the page through this fragment, so a subclass must set it before
     * any callback can fire.
     */
    protected BaseFragment nowFragment;

    // 拍摄照片时的文件缓存地址
    private String mTempPhotoPath;
    private String location;
    private String locInfo;

    private String city;
    /**
     * Filled from the chosen contact in onActivityResult and read later by returnContacts.
     */
    private String username;
    private String usernumber;

    /**
     * Kept in a field because the camera writes to this file and the result intent is not used to
     * find it; the CAMERA_OPEN branch crops from here.
     */
    private Uri photoUri;
    /**
     * Released by destoryImage.
     */
    private Bitmap photo;

    // 弹出框

    private SelectPicPopupWindow menuWindow;

    // 照相
    private final int CAMERA_OPEN = 2;
    // 从相册获取
    private final int IMAGE_OPEN = 3;

    // 裁剪完成
    private final int CUT_PHOTO = 4;

    private final int REQUEST_LOGIN_STATUS = 5;

    /**
     * Set through setLoginStatus; exitApp returns it to the launching activity when this activity
     * itself serves as the login screen.
     */
    private String loginStatus;
    /**
     * When it equals "1", a non-async login result sends the fragment back to its front page.
     */
    private String loginReturn;

    // 当前操作requestID
    private String mRequestID;
    //压缩后的图片转成字符串
    private String pictureString = "";

    /**
     * Created lazily on the first weixinPay call; getPreOrderAndPay sends through it, so it only
     * works after weixinPay has run.
     */
    private IWXAPI wxApi;

    public DroidHtml5() {
        super();
    }

    private static DroidHtml5 mInstance = null;
    // 微信支付返回结果接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPay(PayEvent payEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultStatus", payEvent.getResultStatus());
            PluginResult pluginResult = new PluginResult(jsonObject.toString());
            nowFragment.asynLoadUrl(pluginResult.getJSONString(), mRequestID);
            Toast.makeText(this, ""+payEvent.toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData so a subclass's setup code already runs with the subscriber
        // active.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity and
        // posting to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to exit() instead of the default back handling.
        exit();
    }

    public String getLocinfo() {

        return locInfo;
    }

    public String getCity() {

        return city;
    }

    /**
     * Shows the picker popup at the bottom of the activity_main view. The choice is handled by
     * itemsOnClick, which passes along whatever mRequestID the last flow stored, because this
     * method takes no request id of its own.
     */
    public void getImage() {
        menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.activity_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed before the chosen action starts the next activity.
            menuWindow.dismiss();
            int id = v.getId();
            if (id == R.id.btn_take_photo) {
                takePhoto(mRequestID);
            } else if (id == R.id.btn_pick_photo) {
                pickPicture(mRequestID);
            }
        }

    };
    /**
     * 拍照
     */
    public void takePhoto(String requestID) {
        // The full-size photo is written straight to a new .jpg under FileUtils.getImgPath()
        // through EXTRA_OUTPUT. mRequestID is only replaced once the camera is actually launched,
        // so an early return keeps the previous id.
        try {
            // 检查SD卡
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                showShortToast("内存卡不存在！");
                return;
            }
            mTempPhotoPath = FileUtils.getImgPath() + FileUtils.getPhotoFileName() + ".jpg";
            File out = new File(mTempPhotoPath);
            photoUri = Uri.fromFile(out);
            if (photoUri != null) {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                mRequestID = requestID;
                startActivityForResult(takePhotoIntent, CAMERA_OPEN);
            } else {
                showShortToast("发生意外，无法写入相册！");
            }
        } catch (Exception e) {
            showShortToast("发生意外，无法写入相册！");
        }
    }

    /**
     * 从相册获取照片
     */
    public void pickPicture(String requestID) {
        // ACTION_PICK over external images returns the chosen image's URI in the result data,
        // which the IMAGE_OPEN branch passes to beginCrop.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        mRequestID = requestID;
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, IMAGE_OPEN);
    }

    /**
     * The picked contact is read in onActivityResult. returnContacts only reflects it after that
     * result has arrived.
     */
    public void getContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    public String returnContacts() {
        // org.json drops a key whose value is null, so before any pick the result is an empty
        // object.
        JSONObject contacts = new JSONObject();
        try {
            contacts.put("usernumber", usernumber);
            contacts.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contacts.toString();
    }

    /**
     * The id is kept for onPay. The dialog is shown through runOnUiThread because callers may be
     * on another thread.
     */
    public void memberPay(String requestID) {
        mRequestID = requestID;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ShortcutPayDialog.getInstance().showShortcutPay(DroidHtml5.this);
            }
        });
    }


    public void alipay(final String productName, final String productDescribe, final String productOrder, final String money,
                       final String payType, final String requestID) {
        // Only the order number is posted; the server replies with the signed order string that
        // the SDK call needs.
        RequestParams params = new RequestParams(Constans.GET_ALI_PAY_ORDER);
        params.addBodyParameter("orderNo", productOrder);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            // A reply of {"success":"true","dataObject":S} starts payment with S; any other value
            // shows errorMessage. A missing key throws JSONException, which is only logged, and
            // the page then gets no callback.
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if( json != null && !"".equals(json)){
                        String success = json.getString("success");
                        if("true".equals(success)){
                            final String payInfo = json.getString("dataObject");
                            // requestID travels as a parameter rather than through mRequestID, so
                            // each Alipay request answers under its own id.
                            alipay(requestID, payInfo);
                        }else{
                            Toast.makeText(DroidHtml5.this, json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures and cancellations only show a toast; the page is not notified.
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on a new thread. Its raw result
     * string and the request id are packed into a Message for mHandler.
     */
    private void alipay(final String requestID, final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(DroidHtml5.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                Bundle bundle = new Bundle();

                bundle.putString("requestID", requestID);
                msg.setData(bundle);
                msg.obj = result;
                // mHandler was created during field initialisation on the main thread, so
                // handleMessage, and with it the nowFragment call, runs there.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void weixinPay(final String body, final String totalFee,
                          final String orderNo, final String payType, final String requestID) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        mRequestID = requestID;
        //检查手机或模拟器是否安装了微信
        if (wxApi.getWXAppSupportAPI() < 570425345) {
            Log.e("test",  "weixinPay  uninstall!");
            mHandler.sendEmptyMessage(3);
        } else {
            getPreOrderAndPay(body, totalFee, orderNo, payType);
        }
    }
    /**
     * 跳转到登录界面
     */
    public void toLoginPage() {
        // startActivityForResult with a class comes from BaseActivity. No isAsyn extra is sent, so
        // the result takes the non-async branch of onActivityResult.
        startActivityForResult(LoginActivity.class, REQUEST_LOGIN_STATUS);
    }
    /**
     * 异步回调跳转到登录界面
     * @param isAsyn
     * @param requestID
     */
    public void toLoginPage(boolean isAsyn, String requestID) {
        // exitApp echoes these extras back in the result intent, so onActivityResult can answer
        // the right page request and pick the async branch.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAsyn", isAsyn);
        bundle.putString("requestID", requestID);
        startActivityForResult(LoginActivity.class, bundle, REQUEST_LOGIN_STATUS);
    }

    /**
     * Dispatches on Message.what: Alipay results, check results and the WeChat-missing notice.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String requestID = msg.getData().getString("requestID");
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Every status is forwarded to the page unchanged. For example, "6001"
                    // produces {"resultStatus":"6001"} sent under the requestID from the bundle;
                    // only "8000" also shows a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 9000 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                    } else {
                        // 8000 支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showShortToast("支付结果确认中");
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("resultStatus", resultStatus);
                        PluginResult pluginResult = new PluginResult(jsonObject.toString());
                        nowFragment.asynLoadUrl(pluginResult.getJSONString(), requestID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    showShortToast("检查结果为：" + msg.obj);
                    break;
                }
                case 3: {
                    Toast.makeText(DroidHtml5.this, "您没有安装微信或者版本不支持支付！", Toast.LENGTH_LONG).show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * activity返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact row gives the display name and its _ID, which is the contact id used to
        // query phone rows by CONTACT_ID.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CONTACT) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = getContentResolver().query(contactData, null, null, null,
                    null);
            cursor.moveToFirst();
            username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            usernumber = "";
            while (phone.moveToNext()) {
                String phoneNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Each number is put in front of the earlier ones with a trailing comma: numbers A
                // then B give "A," then "B,A,", so the order is reversed.
                usernumber = phoneNumber + "," + usernumber;
            }
            phone.close();
            cursor.close();
            // 去掉末尾的逗号
            if (usernumber.length() > 0) {
                usernumber = usernumber.substring(0, usernumber.length() - 1);
            }
        } else if (requestCode == CAMERA_OPEN && resultCode == RESULT_OK) {
            // The photo was written to photoUri, so the crop starts from that file rather than
            // from the result intent.
            beginCrop(photoUri);
        } else if (requestCode == IMAGE_OPEN && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            beginCrop(selectedImage);
        } else if (requestCode == CUT_PHOTO && resultCode == RESULT_OK) {
            try {
                Bitmap bm = null;
                // Because of return-data, the cropped bitmap arrives as the "data" parcelable. If
                // extras are missing, bm stays null and is still passed on.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bm = extras.getParcelable("data");
                }
                // 压缩完后的Bitmap转成String类型
                String picturePath = FileUtils.saveCompressPic(bm);
                pictureString = BitmapUtil.bitmapToString(picturePath);

                // Removes every newline from the encoded picture and then trims the ends, so
                // "ab\ncd\n" becomes "abcd" before it is placed in JSON.
                String regEx = "[\n]"; // 要去除的字符（regEx 字符串中包含正则表达式）

                Pattern p = Pattern.compile(regEx);

                Matcher m = p.matcher(pictureString);

                pictureString = m.replaceAll("").trim();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pictureString", pictureString);
                    PluginResult pluginResult = new PluginResult(jsonObject.toString());
                    nowFragment.asynLoadUrl(pluginResult.getJSONString(), mRequestID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 裁剪或压缩失败也回调页面
                nowFragment.asynLoadUrl(PluginResult.newErrorPluginResult(e).getJSONString(), mRequestID);
            }
        } else if (requestCode == REQUEST_LOGIN_STATUS && resultCode == RESULT_OK) {
            // 获取登录状态
            if (data.getBooleanExtra("isAsyn",false)) {
                String loginStatus = data.getStringExtra("loginStatus");
                String requestID = data.getStringExtra("requestID");
                // 回调dataProvider
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("loginStatus", loginStatus);
                    PluginResult pluginResult = new PluginResult(jsonObject.toString());
                    nowFragment.asynLoadUrl(pluginResult.getJSONString(), requestID);
                    nowFragment.brocastWebviewReaload(); // 异步广播刷新
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (loginReturn != null && loginReturn.equals("1")) {
                    nowFragment.toFrontPage(nowFragment.nowIndex);
                }
            }
        }
    }

    /**
     * 销毁当前照片
     */

    private void destoryImage() {
        // recycle frees the pixel memory; the field is nulled so the recycled bitmap cannot be
        // drawn again.
        if (photo != null) {
            photo.recycle();
            photo = null;
        }
    }

    /**
     * 删除单个文件
     *
     */
    public static boolean deleteFile(File file) {
        // Returns false for null, a missing path or a directory; otherwise it returns
        // File.delete's outcome.
        boolean result = false;
        if (file != null && file.exists() && file.isFile()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * 开始裁剪图片
     */
    private void beginCrop(Uri uri) {
        // Asks the system crop activity for a 1:1 selection scaled to 200x200. The bitmap is
        // returned inline in the result extras and read by the CUT_PHOTO branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200); // 输出图片大小
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CUT_PHOTO);
    }

    public String getMobile() {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // getLine1Number can return null, in which case toString throws and number stays null.
            number = tm.getLine1Number().toString();
            String version = Build.MODEL;
            String extradata = Build.VERSION.RELEASE;
            tm.getDeviceId();
            tm.getDeviceSoftwareVersion();
            tm.getNetworkCountryIso();
            tm.getNetworkOperator();
            tm.getNetworkOperatorName();
            tm.getNetworkType();
            tm.getPhoneType();
            tm.getSimOperator();
            tm.getSimOperatorName();
            tm.getSimSerialNumber();
            tm.getSimState();
            tm.getSubscriberId();
        } catch (Exception e) {
            // 已读到的号码保留，只有号码本身读不到时为 null
            e.printStackTrace();
        }
        return number;
    }

    public String getProductNo() {
        return "";
    }

    public String getLocation() {

        return location;
    }

    public void showDialog() {
        showLoadingDialog();
    }

    public void dismissDialog() {
        dismissLoadingDialog();
    }

    public void gotoback(String isjump, String urlpath) {
    }

    public static DroidHtml5 getInstance() {
        return mInstance;
    }
    /**
     * 微信支付请求
     */
    private void getPreOrderAndPay(String body,String totalFee, String orderNo,String payType) {

        String notify_url = Constans.WEIXIN_PURCHASE_NOTIFY;
        RequestParams params = new RequestParams(Constans.GET_PRE_ORDER);
        params.addBodyParameter("body", body);
        params.addBodyParameter("totalFee", totalFee);
        params.addBodyParameter("notify_url", notify_url);
        params.addBodyParameter("orderNo", orderNo);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if( json != null && !"".equals(json)){
                        String success = json.getString("success");
                        if("true".equals(success)){
                            String dataObject = json.getString("dataObject");
                            JSONObject payJsonObject = new JSONObject(dataObject);
                            PayReq req = new PayReq();
                            req.appId = payJsonObject.getString("appid");
                            req.partnerId = payJsonObject.getString("partnerid");
                            req.prepayId = payJsonObject.getString("prepayid");
                            req.nonceStr = payJsonObject.getString("noncestr");
                            req.timeStamp = payJsonObject.getString("timestamp");
                            req.packageValue = payJsonObject.getString("package");
                            req.sign = payJsonObject.getString("sign");
                            // A fixed string that goes along with the request.
                            req.extData = "app data";
                            wxApi.sendReq(req);
                        }else{
                            Toast.makeText(DroidHtml5.this, json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void exitApp() {
        // With no status, setResult is never called, so the launcher receives the default
        // RESULT_CANCELED and its onActivityResult ignores it.
        if (loginStatus != null && !"".equals(loginStatus)) {
            // The request id and isAsyn come from the intent that started this activity, which
            // closes the loop started by toLoginPage(boolean, String).
            String requestID = getIntent().getStringExtra("requestID");
            boolean isAsyn = getIntent().getBooleanExtra("isAsyn", false);
            Intent intent = new Intent();
            intent.putExtra("loginStatus", loginStatus);
            intent.putExtra("requestID", requestID);
            intent.putExtra("isAsyn", isAsyn);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }
    public String getLoginStatus(){
        return loginStatus;
    }
    public void setLoginReturn(String loginReturn) {
        this.loginReturn = loginReturn;
    }

    public String getLoginReturn() {
        return loginReturn;
    }

    /**
     * Preference keys for the check-in window ("HH:mm" times), the allowed distance and the centre
     * point, all stored as strings.
     */
    private static final String PTV_START_TIME = "ptv_start_time",PTV_END_TIME = "ptv_end_time",PTV_DISTANCE = "ptv_distance",PTV_LATITUD = "ptv_latitud",PTV_LONGITUD = "ptv_longitud";

    public void checkinInfo(final String requestID) {
        // Only the first non-null fix is used: the listener unregisters itself and stops location
        // before replying, so the page gets one answer per call. Null fixes are skipped while it
        // keeps waiting. isSuccess is 1 on every path that replies.
        BaiDuLocationListener listener = new BaiDuLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                if (location != null) {
                    BaiDuMap.unregisterListener(this);
                    BaiDuMap.stopLocation();
                    int isSuccess = 1;
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // 获取签到结果
                    int isCheckin = getCheckinResult(location.getTime(), latitude ,longitude);
                    // 回调缓存数据
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("isSuccess", isSuccess);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("longitude", longitude);
                        jsonObject.put("isCheckin", isCheckin);
                        PluginResult pluginResult = new PluginResult(jsonObject.toString());
                        nowFragment.asynLoadUrl(pluginResult.getJSONString(), requestID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        final BaiDuMap baiduMap = new BaiDuMap(listener, BaiDuMapConfig.getDefaultClientOption());

        // Location is started on the UI thread through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baiduMap.startLocation(x.app());
            }
        });
    }

    private int getCheckinResult(String time, double latitude, double longitude) {
        // 启动时未取得签到设置（如未联网）则不能签到
        if (PreferenceUtil.getString(PTV_DISTANCE).isEmpty()) {
            return 0;
        }
        // Appending ":00" turns the stored "HH:mm" into "HH:mm:ss", matching the pattern strToDate
        // expects after today's date prefix.
        String ptv_start_time = PreferenceUtil.getString(PTV_START_TIME) + ":00";
        String ptv_end_time = PreferenceUtil.getString(PTV_END_TIME) + ":00";
        double ptv_distance = Double.parseDouble((PreferenceUtil.getString(PTV_DISTANCE)));
        double ptv_lat = Double.parseDouble(PreferenceUtil.getString(PTV_LATITUD));
        double ptv_lng = Double.parseDouble(PreferenceUtil.getString(PTV_LONGITUD));

        LatLng ptvCenter = BaiDuMap.getCoordinate(ptv_lat, ptv_lng);

        // Both points pass through the same BaiDuMap.getCoordinate conversion before the distance
        // is measured.
        LatLng userLocation = BaiDuMap.getCoordinate(latitude, longitude);

        double distance = BaiDuMap.getDistance(userLocation, ptvCenter);

        String today = getStringToday();
        String startTime = today + ptv_start_time;
        String endTime = today + ptv_end_time;

        long start = strToDate(startTime);
        long end = strToDate(endTime);
        long currentTime = strToDate(time);
        // 结束时间早于开始时间时视为跨天：零点后的签到属于前一天开始的时段
        if (start > end) {
            if (currentTime <= end) {
                start -= 24 * 3600 * 1000;
            } else {
                end += 24 * 3600 * 1000;
            }
        }
        int isCheckin = 0;
        // Both bounds are inclusive, and the distance limit uses the same units that
        // BaiDuMap.getDistance returns.
        if (start <= currentTime && currentTime <= end && distance <= ptv_distance) {
            isCheckin = 1;
        }
        return isCheckin;
    }

    public void shareDialog(final String title, final String content, String requestID) {
        // Fills the shared panel with the title, content, a fixed URL and the logo image, then
        // shows it on the UI thread.
        final SharePlatformPanel panel = SharePlatformPanel.getInstance();
        UMImage media = UMengShare.getInstance().getImage(DroidHtml5.this, R.mipmap.logo);
        String url = "https://share.example";

        panel.setShareContent(title, content, url, media);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                panel.showPanel(DroidHtml5.this);
            }
        });
    }

    /**
     * 时间转换成格式为YYYY-MM-DD
     * @return
     */
    public String getStringToday() {
        Date currentTime = new Date();// 得到当前的时间
        // The pattern ends in a space, so appending "08:30:00" gives a complete "yyyy-MM-dd
        // HH:mm:ss" string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");// 将日期时间格式化
        String dateString = formatter.format(currentTime);// 将给定的日期时间对象转换为此日期的字符串
        return dateString;
    }

    /**
     * 日期转换成13位的毫秒值
     * @param strDate
     * @return
     */
    public static long strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // parse with a ParsePosition ignores text after the pattern and returns null on a mismatch
        // instead of throwing, so unparseable input reaches getTime as null and throws there.
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate.getTime();
    }

    @Override
    public void onPay(String payPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultStatus", payPassword);
            PluginResult pluginResult = new PluginResult(jsonObject.toString());
            nowFragment.asynLoadUrl(pluginResult.getJSONString(), mRequestID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forgetPassword() {
        // The dialog is closed before the password-change screen opens; mContext comes from
        // BaseActivity.
        ShortcutPayDialog.closeShortcutPay();
        Intent intent = new Intent(mContext, PayPasswordActivity.class);
        intent.putExtra("title", "修改支付密码");
        mContext.startActivity(intent);
    }

    @Override
    public void cancelPay() {

    }
}

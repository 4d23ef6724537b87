/*
 * Lets the user set a payment password in three steps: enter an SMS verification code, type the
 * password, then type it again. All input comes from one shared popup number keyboard, and
 * focusView decides which field a key goes to. Verification-code digits are kept in the six
 * Password slots of mPasswordList, while the two PayPasswordView boxes hold their own digits and
 * report back through the listener methods. Validation then enables the commit button, which posts
 * the code and both passwords together with the mobileNo and token read from shared preferences.
 */
package com.mividex.h5library.html;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseActivity;
import com.mividex.h5library.html.view.TimeButton;
import com.mividex.h5library.util.Constans;
import com.mividex.paylibrary.memberpay.entity.KeyboardCode;
import com.mividex.paylibrary.memberpay.interfaces.OnKeyboardListener;
import com.mividex.paylibrary.memberpay.interfaces.OnPayPasswordListener;
import com.mividex.paylibrary.memberpay.views.KeyboardPopuwindow;
import com.mividex.paylibrary.memberpay.views.NumberKeyboardView;
import com.mividex.paylibrary.memberpay.views.PayPasswordView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayPasswordActivity extends BaseActivity implements OnKeyboardListener, OnPayPasswordListener {

    /**
     * Default title, replaced in onCreate by a non-empty "title" intent extra.
     */
    private String title = "设置支付密码";

    private TextView tvBack, tvTitle, tvShowNo, tvCode, tvTips;
    private TimeButton btnGetCode;
    private Button btnCommit;
    /**
     * Field that receives keyboard input. It is set by a click on the code field, by the get-code
     * button or by onPayPasswordClick, and it stays null until one of these has run.
     */
    private View focusView;
    /**
     * Number of filled slots in mPasswordList: inputPassword raises it and delete lowers it.
     * Because it is static, every instance of this activity shares it.
     */
    private static int mCount = 0;
    /**
     * Holds tvCode and the two password boxes, in that order. initInputView walks this list to
     * highlight one view and reset the others.
     */
    private List<View> listViews;
    private List<Password> mPasswordList;

    private String mobileNo ;
    private String token ;

    private PayPasswordView ppvInputPassword, ppvConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        String temp = getIntent().getStringExtra("title");
        if(temp!=null && !temp.isEmpty()){
            title = temp;
        }
        // initView must run first, because setListener uses the views it looks up.
        initView();
        setListener(savedInstanceState);

    }

    private void setListener(Bundle savedInstanceStat) {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusView = v;
                initInputView(v);
                KeyboardPopuwindow.getInstance().showKeyboard(PayPasswordActivity.this, PayPasswordActivity.this);
            }
        });
        // Hands the saved state to the button; this activity also calls btnGetCode.onDestroy in
        // its own onDestroy.
        btnGetCode.onCreate(savedInstanceStat);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus to the code field and opens the keyboard before requesting the code.
                // The request is sent only when a stored mobile number exists.
                focusView = tvCode;
                initInputView(tvCode);
                KeyboardPopuwindow.getInstance().showKeyboard(PayPasswordActivity.this, PayPasswordActivity.this);
                if(mobileNo!=null && !mobileNo.isEmpty()){
                    getAuthCode(mobileNo);
                }
            }
        });
        ppvInputPassword.setOnPayPasswordListener(this);
        ppvConfirmPassword.setOnPayPasswordListener(this);
    }

    /**
     * Gives the view v the focused background and every other view in listViews the normal one.
     * Password boxes get theirs through setPayPasswordBackgroundResource, and the code field
     * through a plain background resource.
     */
    private void initInputView(View v) {
        for(View view : listViews) {
            if(v==view){
                if(view instanceof PayPasswordView){
                    ((PayPasswordView)view).setPayPasswordBackgroundResource(R.drawable.number_frame_focused_bg);
                }else{
                    view.setBackgroundResource(R.drawable.inputing_code_bg);
                }
            }else{
                if(view instanceof PayPasswordView){
                    ((PayPasswordView)view).setPayPasswordBackgroundResource(R.drawable.number_frame_normal_bg);
                }else{
                    view.setBackgroundResource(R.drawable.input_code_bg);
                }
            }

        }
    }

    /**
     * Posts the mobile number with a fixed brand code and function code. The reply is only logged,
     * so the user still types the received code by hand.
     */
    private void getAuthCode(String mobileNo) {
        String url = Constans.IDENTIFYING_CODE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobileNo", mobileNo);
        params.addBodyParameter("brandCode", "ptv");// 	品牌代码
        params.addBodyParameter("functionCode", "modifyPassword");// 	功能代码(修改密码功能={modifyPassword})
        x.http().post(params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                LogUtil.e(result.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("onError()"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                LogUtil.e("onFinished()");
            }
        });
    }

    private void initView() {
        // Six empty slots hold the verification-code digits, matching the six-character minimum in
        // setPayPassword and onPayPasswordClick.
        mPasswordList = new ArrayList<Password>();
        for(int i=0; i < 6; i++){
            mPasswordList.add(new Password());
        }
        tvBack = (TextView) findViewById(R.id.toppanel_tv_reback);
        tvTitle = (TextView) findViewById(R.id.toppanel_tv_title);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvShowNo = (TextView) findViewById(R.id.activity_pay_password_tv_phone);
        tvCode = (TextView) findViewById(R.id.activity_pay_password_tv_code);
        ppvInputPassword = (PayPasswordView)findViewById(R.id.input_pay_passwwrod_frame);
        ppvConfirmPassword = (PayPasswordView)findViewById(R.id.confirm_pay_passwwrod_frame);
        btnGetCode = (TimeButton) findViewById(R.id.activity_pay_password_btn_get_code);
        btnGetCode.setNormalBgColor(R.color.ptv_red);
        btnGetCode.setSelectBgColor(R.color.confir_gray);
        btnCommit = (Button) findViewById(R.id.activity_pay_password_btn_confirm);
        tvTips = (TextView)findViewById(R.id.pay_password_tv_tips);
        // Reads the trimmed code and both passwords at click time; all checks happen in
        // setPayPassword.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkCode = tvCode.getText().toString().trim();
                String pswd = ppvInputPassword.getPassword();
                String repeatPswd = ppvConfirmPassword.getPassword();
                setPayPassword(checkCode,pswd,repeatPswd);
            }
        });

        listViews = new ArrayList<View>();
        listViews.add(tvCode);
        listViews.add(ppvInputPassword);
        listViews.add(ppvConfirmPassword);

        // mobileNo and token come from the stored member info and are sent with the password
        // request. Without stored member info both stay null.
        JSONObject jsonObject = getUserInfo();
        try {
            if (jsonObject != null) {
                mobileNo = jsonObject.getString("mobileNo");
                token = jsonObject.getString("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With "12345678901" the prompt shows "123****8901"; with no number the masked part is
        // empty.
        tvShowNo.setText("请输入"+ getPhoneNo(mobileNo)+"手机号收到的短信验证码");
    }

    /**
     * Masks the middle digits: "12345678901" becomes "123****8901". A missing number or one of
     * fewer than seven characters shows as "".
     */
    private String getPhoneNo(String mobileNo) {
        if (mobileNo == null || mobileNo.length() < 7) {
            return "";
        }
        return mobileNo.substring(0,3) + "****" +mobileNo.substring(7);
    }

    /**
     * Runs the checks in order and shows a toast for the first one that fails. Each length check
     * only rejects fewer than six characters, so a five-digit code "12345" gets the "correct code"
     * toast. The request is sent only after every check passes.
     */
    private void setPayPassword(String checkCode,String pswd,String repeatPswd) {
        if(checkCode!=null && checkCode.isEmpty()){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
        }else if(checkCode!=null && checkCode.length()<6){
            Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
        }else if(pswd!=null && pswd.isEmpty()){
            Toast.makeText(this,"请输入支付密码",Toast.LENGTH_SHORT).show();
        }else if(pswd!=null && pswd.length()<6){
            Toast.makeText(this,"支付密码为6位数字",Toast.LENGTH_SHORT).show();
        }else if(repeatPswd!=null &&repeatPswd.isEmpty()){
            Toast.makeText(this,"请输入确认密码",Toast.LENGTH_SHORT).show();
        }else if(repeatPswd!=null && repeatPswd.length()<6){
            Toast.makeText(this,"确认密码为6位数字",Toast.LENGTH_SHORT).show();
        }else if(!pswd.equals(repeatPswd)){
            Toast.makeText(this,"密码不一致",Toast.LENGTH_SHORT).show();
        }else{
            String url = Constans.PAY_PASSWORD;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("mobileNo", mobileNo);
            params.addBodyParameter("token", token);
            params.addBodyParameter("checkCode", checkCode);
            params.addBodyParameter("pswd", pswd);
            params.addBodyParameter("repeatPswd", repeatPswd);
            x.http().post(params,new Callback.CommonCallback<String>(){

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = false;
                        if(jsonObject != null) {
                             isSuccess = jsonObject.getBoolean("success");
                        }
                        if(isSuccess) {
                            Toast.makeText(PayPasswordActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                            // Resets the button with setTime(0) before the activity closes.
                            btnGetCode.setTime(0);
                            finish();
                        }else {
                            // When success is false, the server's errorMessage is shown. If that
                            // key is missing, getString throws and the catch shows the generic
                            // failure toast instead.
                            String error = jsonObject.getString("errorMessage");
                            Toast.makeText(PayPasswordActivity.this,error,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PayPasswordActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network and server errors show the same failure toast as an unreadable
                    // reply.
                    Toast.makeText(PayPasswordActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads member JSON from the private preferences file. Returns null when the entry is absent,
     * empty or not valid JSON, and callers must handle that null.
     */
    private JSONObject getUserInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences(
                "ptv_PTV", MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("MENBERINFO", "");
        JSONObject jsonObject = null;
        if (!userInfo.isEmpty()) {
            try {
                jsonObject = new JSONObject(userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Puts the digit into the first empty slot and stops. Once all six slots are filled the loop
     * finds none, so further digits are ignored.
     */
    public void inputPassword(String number) {
        for (Password password : mPasswordList) {
            if (!password.isFlag()) {
                password.setPasswrod(number);
                password.setFlag(true);
                mCount++;
                if(mCount == 6) {

                }
                LogUtil.e("Password Size: " + mCount);
                break;
            }
        }

    }

    /**
     * Joins the slots in order; empty slots add "", so after typing 1 and 2 the result is "12".
     */
    public String getPassword() {
        StringBuilder passwordStr = new StringBuilder();
        for (Password password : mPasswordList) {
            passwordStr.append(password.getPasswrod());
        }
        return passwordStr.toString();
    }

    /**
     * Clears the last filled slot, searching from the end. It does nothing when every slot is
     * empty.
     */
    public void delete() {
        for (int i = mPasswordList.size() -1; i >= 0; i--) {
            Password password = mPasswordList.get(i);
            if (password.isFlag()) {
                password.setPasswrod("");
                password.setFlag(false);
                mCount--;
                LogUtil.e("Password Size: " + mCount);
                break;
            }
        }
    }

    /**
     * Sends each key to the focused field. Password boxes handle digits themselves, while the code
     * field uses this class's slot buffer and then redraws its text from getPassword.
     */
    @Override
    public void onKeyClick(KeyboardCode key) {
        switch (key.getType()) {
            case NumberKeyboardView.KEYCODE_TYPE_NUMBER:
                if( focusView instanceof  PayPasswordView){
                    ((PayPasswordView) focusView).inputPassword(key.getNumber());
                }else{
                    inputPassword(key.getNumber());
                    ((TextView)focusView).setText(getPassword());
                }
                break;
            case NumberKeyboardView.KEYCODE_TYPE_DELETE:
                // After a deletion in a password box, the commit button is disabled and greyed
                // once the edited password is shorter than six.
                if(focusView instanceof PayPasswordView){
                    ((PayPasswordView) focusView).delete();
                    String payPassword = "";
                    if(focusView.getId() == R.id.confirm_pay_passwwrod_frame){
                        payPassword = ppvConfirmPassword.getPassword();
                    }else if (focusView.getId() == R.id.input_pay_passwwrod_frame){
                        String confirmPassword = ppvConfirmPassword.getPassword();
                        // When the first box is edited while the confirmation is still incomplete,
                        // the method leaves without touching the button.
                        if (confirmPassword != null && confirmPassword.length() < 6){
                            break;
                        }
                        payPassword = ppvInputPassword.getPassword();
                    }
                    if(payPassword.length() < 6){
                        btnCommit.setEnabled(false);
                        btnCommit.setBackgroundResource(R.color.confir_gray);
                    }
                }else{
                    delete();
                    ((TextView)focusView).setText(getPassword());
                }
                break;
            case NumberKeyboardView.KEYCODE_TYPE_CANCEL:
                // Cancel only hides the keyboard; focusView and the typed input stay as they were.
                KeyboardPopuwindow.getInstance().hideKeyboard();
                break;
        }
    }

    /**
     * Listener callback for a finished password box. A finished confirmation is compared with the
     * first password. A finished first password is compared only when the confirmation box is not
     * empty, or when it returns null.
     */
    @Override
    public void onInputComplete(String payPassword) {
        if(focusView.getId() == R.id.confirm_pay_passwwrod_frame){
            String firstPassword = ppvInputPassword.getPassword();
            checkPayPassword(payPassword, firstPassword);
        }else if(focusView.getId() == R.id.input_pay_passwwrod_frame){
            String confirmPassword = ppvConfirmPassword.getPassword();
            if(confirmPassword == null || confirmPassword.length() != 0){
                checkPayPassword(payPassword, confirmPassword);
            }
        }
    }

    /**
     * Enables the commit button and turns it red only when the two strings are equal; otherwise it
     * shows the mismatch toast and leaves the button as it is.
     */
    private void checkPayPassword(String payPassword, String firstPassword) {
        if(firstPassword.equals(payPassword)){
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundResource(R.color.ptv_red);
        }else{
            Toast.makeText(PayPasswordActivity.this,"密码不一致",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only lets a password box take focus once the code has at least six characters. The
     * confirmation box also needs a first password of at least six characters; while a check
     * fails, focus and the keyboard stay unchanged.
     */
    @Override
    public void onPayPasswordClick(PayPasswordView view) {
        String code = tvCode.getText().toString().trim();
        if (code != null && code.isEmpty()){
            Toast.makeText(PayPasswordActivity.this,"请先输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }else if (code != null && code.length()<6){
            Toast.makeText(PayPasswordActivity.this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(view.getId() == R.id.confirm_pay_passwwrod_frame){
            String firstPassword = ppvInputPassword.getPassword();
            if ( firstPassword != null && firstPassword.isEmpty() ){
                Toast.makeText(PayPasswordActivity.this,"请先输入支付密码",Toast.LENGTH_SHORT).show();
                return;
            }else if (firstPassword != null && firstPassword.length()<6){
                Toast.makeText(PayPasswordActivity.this,"支付密码为6位数字",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        focusView = view;
        initInputView(view);
        KeyboardPopuwindow.getInstance().showKeyboard(PayPasswordActivity.this, PayPasswordActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the button and hides the shared keyboard popup so it does not stay shown after
        // this screen closes.
        btnGetCode.onDestroy();
        KeyboardPopuwindow.getInstance().hideKeyboard();

    }
    /**
     * One verification-code slot: flag marks it as filled, and passwrod holds its digit, or ""
     * when empty.
     */
    class Password{
        boolean flag = false;
        String passwrod = "";
        public Password(){
        }
        public boolean isFlag() {
            return flag;
        }
        public void setFlag(boolean flag) {
            this.flag = flag;
        }
        public String getPasswrod() {
            return passwrod;
        }
        public void setPasswrod(String passwrod) {
            this.passwrod = passwrod;
        }
    }
}

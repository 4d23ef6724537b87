/*
 * Shows a pay-password dialog at the bottom of the screen, takes digits from a number keyboard
 * into a password frame, and reports the outcome to one static OnShortcutPayListener.
 * showShortcutPay builds the dialog and registers this object as click, keyboard and password
 * listener. Key presses go through onKeyClick into the frame, and a completed entry goes through
 * onInputComplete to the listener's onPay. The dialog, listener, password frame and singleton are
 * static, so every caller shares them, and closeShortcutPay and clearPassword act on whatever the
 * latest showShortcutPay set up.
 */
package com.mividex.paylibrary.memberpay.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.paylibrary.R;
import com.mividex.paylibrary.memberpay.entity.KeyboardCode;
import com.mividex.paylibrary.memberpay.interfaces.OnKeyboardListener;
import com.mividex.paylibrary.memberpay.interfaces.OnPayPasswordListener;
import com.mividex.paylibrary.memberpay.interfaces.OnShortcutPayListener;

public class ShortcutPayDialog implements View.OnClickListener, OnKeyboardListener, OnPayPasswordListener {
    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Static so closeShortcutPay can reach the last shown dialog without an instance;
     * showShortcutPay sets it and closing resets it to null.
     */
    private static Dialog mDialog;
    /**
     * One listener shared by all instances; it receives onPay, cancelPay and forgetPassword.
     */
    private static OnShortcutPayListener mShortcutPayListener;
    private static ShortcutPayDialog instance;
    /**
     * Static so the static clearPassword can reach the frame of the most recently shown dialog.
     */
    private static PayPasswordView vPasswordFrame;
    private Context mContext;
    private ImageView ivBack;
    private TextView tvForgetPassword;
    private NumberKeyboardView vNumberKeyboard;

    public static void setOnShortcutPayListener(OnShortcutPayListener listener) {
        mShortcutPayListener = listener;
    }

    /**
     * Creates the shared instance lazily; the second null check inside the lock keeps two threads
     * that both saw null from each creating an object.
     */
    public static ShortcutPayDialog getInstance() {
        if (instance == null) {
            synchronized (ShortcutPayDialog.class) {
                if (instance == null) {
                    instance = new ShortcutPayDialog();
                }
            }
        }

        return instance;
    }

    /**
     * Only a context that implements OnShortcutPayListener replaces the listener; any other
     * context leaves the previously set listener in place.
     */
    private void setListener(Context context) {
        if (context instanceof OnShortcutPayListener) {
            ShortcutPayDialog.setOnShortcutPayListener((OnShortcutPayListener) context);
        }
    }

    /**
     * Each call builds a new Dialog and overwrites the static references, so closeShortcutPay and
     * clearPassword reach only the newest one.
     */
    public Dialog showShortcutPay(Context context) {
        setListener(context);
        mContext = context;
        mDialog = new Dialog(context, R.style.CommonDialogStyle);
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.shortcut_pay_layout);

        ivBack = (ImageView) window.findViewById(R.id.shortcut_pay_iv_back);
        tvForgetPassword = (TextView) window.findViewById(R.id.shortcut_pay_tv_forget_password);
        vPasswordFrame = (PayPasswordView) window.findViewById(R.id.shortcut_pay_password_frame);
        vNumberKeyboard = (NumberKeyboardView) window.findViewById(R.id.shortcut_pay_keyboard);
        // Key index 9 gets a cancel code with an empty number, and onKeyClick ignores the cancel
        // type through its default branch.
        KeyboardCode keyboardCode = new KeyboardCode(R.color.gray,NumberKeyboardView.KEYCODE_TYPE_CANCEL,"",false);
        vNumberKeyboard.modifyKeyCode(9,keyboardCode);

        ivBack.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        vNumberKeyboard.setKeyboardListener(this);
        vPasswordFrame.setOnPayPasswordListener(this);

        // Screen width in pixels from the default display; the window is stretched to it while its
        // height wraps the content.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager  wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params = setParams(params, Gravity.BOTTOM, dm.widthPixels, WRAP_CONTENT);
        window.setAttributes(params);
        // Neither a touch outside nor the back key cancels the dialog, so inside the dialog the
        // back image, through closeShortcutPay, is the way to close it.
        setTouch(mDialog, false, false);
        mDialog.show();

        return mDialog;
    }

    /**
     * Dismisses, clears and forgets the dialog only while it is showing, but calls cancelPay
     * whenever a listener is set, even if nothing was showing.
     */
    public static void closeShortcutPay() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            clearPassword();
            mDialog = null;
        }

        if (mShortcutPayListener != null) {
            mShortcutPayListener.cancelPay();
        }
    }

    /**
     * Needs showShortcutPay to have run first, since that is where the frame is assigned.
     */
    public static void clearPassword() {
        vPasswordFrame.clear();
    }

    private WindowManager.LayoutParams setParams(WindowManager.LayoutParams params, int gravity, int width, int height) {
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        return params;
    }

    private void setTouch(Dialog dialog, boolean isTouchCancel, boolean isCancel) {
        //设置点击Dialog外部任意区域关闭Dialog
        dialog.setCanceledOnTouchOutside(isTouchCancel);
        //设置该dialog是否可以被取消（如返回键）
        dialog.setCancelable(isCancel);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views route here and are told apart by view id.
        if (v.getId() == R.id.shortcut_pay_iv_back) {
            closeShortcutPay();
        } else if (v.getId() == R.id.shortcut_pay_tv_forget_password) {
            if (mShortcutPayListener != null) {
                mShortcutPayListener.forgetPassword();
            }
        }
    }

    @Override
    public void onKeyClick(KeyboardCode key) {
        if (vPasswordFrame != null) {
            // A number key appends the key's number and the delete key deletes one character. Any
            // other type is ignored.
            switch (key.getType()) {
                // 数字键
                case NumberKeyboardView.KEYCODE_TYPE_NUMBER:
                    String number = key.getNumber();
                    vPasswordFrame.inputPassword(number);
                    break;
                // 删除键
                case NumberKeyboardView.KEYCODE_TYPE_DELETE:
                    vPasswordFrame.delete();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPayPasswordClick(PayPasswordView view) {

    }

    @Override
    public void onInputComplete(String payPassword) {
        // The frame delivers the whole password here; with no listener set the input is dropped.
        if (mShortcutPayListener != null) {
            mShortcutPayListener.onPay(payPassword);
        }

    }
}

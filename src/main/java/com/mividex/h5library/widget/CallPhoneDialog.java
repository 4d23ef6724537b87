/*
 * Shows a centred, full-width confirmation dialog for a phone number and places the call when it
 * is confirmed. One shared instance keeps the current Dialog, so show builds a new one only while
 * none is on screen. The static setParams and setTouch helpers size the window and fix its cancel
 * behaviour. isEmpty decides which of the number text and the two buttons appear.
 */
package com.mividex.h5library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mividex.h5library.R;

/**
 * 拔打电话Dialog
 */
public class CallPhoneDialog {
    /**
     * The Constant MATCH_PARENT.
     */
    public static final int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;

    /**
     * The Constant WRAP_CONTENT.
     */
    public static final int WRAP_CONTENT = WindowManager.LayoutParams.WRAP_CONTENT;

    private static CallPhoneDialog instance;

    /**
     * The last dialog built; show returns it unchanged while it is still on screen.
     */
    private Dialog mDialog;

    /**
     * Double-checked creation under the class lock, so concurrent first calls yield one instance.
     */
    public static CallPhoneDialog getInstance() {
        if (instance == null) {
            synchronized (CallPhoneDialog.class) {
                if (instance == null) {
                    instance = new CallPhoneDialog();
                }
            }
        }
        return instance;
    }

    public Dialog show(final Context context, final String number, String cancel, String confirm) {
        // If a dialog is already showing, it is returned as is and the new number and labels are
        // ignored.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(context, R.style.CommonDialogStyle);
            Window window = mDialog.getWindow();
            window.setContentView(R.layout.dialog_call_phone);
            TextView tvNumber = (TextView) window.findViewById(R.id.dialog_call_phone_number);
            Button btnCancel = (Button) window.findViewById(R.id.dialog_call_phone_cancle);
            Button btnConfirm = (Button) window.findViewById(R.id.dialog_call_phone_confirm);

            setTitle(number, tvNumber);
            setCancel(cancel, btnCancel);
            setConfirm(confirm, btnConfirm);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // ACTION_CALL dials at once rather than opening the dialer; for number 12345
                    // the Uri is tel:12345.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    context.startActivity(intent);
                }
            });

            WindowManager.LayoutParams params = window.getAttributes();
            setParams(params, Gravity.CENTER, MATCH_PARENT, WRAP_CONTENT);
            window.setAttributes(params);

            // Back and outside touches are both disabled, so only the two buttons dismiss the
            // dialog.
            setTouch(mDialog, false, false);

            mDialog.show();
        }
        return mDialog;
    }

    /**
     * Sets the params.
     *
     * @param params the params
     * @param gravity the gravity
     * @param width the width
     * @param height the height
     * @return the layout params
     */
    public static WindowManager.LayoutParams setParams(final WindowManager.LayoutParams params, final int gravity, final int width, final int height) {
        // Writes into the passed params and returns that same object; the caller must still pass
        // it to Window.setAttributes for it to take effect.
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        return params;
    }

    /**
     * Sets the touch.
     *
     * @param dialog the dialog
     * @param isTouchCancel whether touching outside cancels the dialog
     * @param isCancel whether the dialog is cancelable
     */
    public static void setTouch(final Dialog dialog, final boolean isTouchCancel, final boolean isCancel) {
        // Outside-touch cancelling and back-key cancelling are set separately; false for both
        // leaves dismissal to the dialog's own controls.
        dialog.setCanceledOnTouchOutside(isTouchCancel);
        dialog.setCancelable(isCancel);
    }

    /**
     * A null or empty value hides the view with GONE so it takes no space; setConfirm and
     * setCancel follow the same rule for the buttons.
     */
    private void setTitle(String title, TextView tvTitle) {
        if (isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    private void setConfirm(String confirm, Button btnConfirm) {
        if (isEmpty(confirm)) {
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(confirm);
        }
    }

    private void setCancel(String cancel, Button btnCancel) {
        if (isEmpty(cancel)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
        }
    }

    /**
     * 判断字符是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; a string of spaces is still shown.
        if (str == null || str.isEmpty())
            return true;
        else
            return false;
    }
}

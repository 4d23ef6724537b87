/*
 * Shows a QR code for a given string in a centred dialog as wide as the screen, with a close icon.
 * The dialog is held in a static field so closeBarcodeDialog can dismiss it from anywhere.
 * getInstance dismisses any dialog still showing before returning, so each show starts from a
 * clean slate. A dismiss listener clears the dialog, Activity and view references whenever the
 * current dialog closes.
 */
package com.mividex.h5library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mividex.h5library.R;
import com.mividex.h5library.util.DensityUtils;
import com.mividex.h5library.util.QRCodeUtil;
import com.mividex.paylibrary.memberpay.views.ShortcutPayDialog;

public class Create2DBarcodeDialog {

    /**
     * The Constant MATCH_PARENT.
     */
    private static final int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;

    /**
     * The Constant WRAP_CONTENT.
     */
    private static final int WRAP_CONTENT = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * Static so that the static closeBarcodeDialog can reach it; null when no dialog is current.
     */
    private static Dialog mDialog;

    private ImageView ivClose;

    private ImageView iv2DBarcode;

    /**
     * Read by create2dBarcode to convert dp to pixels, so it must be set before that call.
     */
    private Activity mContext;

    private static Create2DBarcodeDialog instance;

    public static Create2DBarcodeDialog getInstance() {
        if (instance == null) {
            synchronized (ShortcutPayDialog.class) {
                if (instance == null) {
                    instance = new Create2DBarcodeDialog();
                }
            }
        }

        // Any dialog still on screen from an earlier show is closed here, before the caller builds
        // a new one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        return instance;
    }

    public Dialog show(Activity context, String args) {
        mContext = context;

        mDialog = new Dialog(context, R.style.CommonDialogStyle);
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.show_2d_barcode_dialog);

        ivClose = (ImageView) window.findViewById(R.id.show_2d_barcode_close);
        iv2DBarcode = (ImageView) window.findViewById(R.id.show_2d_barcode_2d_barcode);

        create2dBarcode(iv2DBarcode, args);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The width is the display's full pixel width, for example 1080 on a 1080-pixel-wide
        // screen, rather than the MATCH_PARENT flag.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params = setParams(params, Gravity.CENTER, dm.widthPixels, WRAP_CONTENT);
        window.setAttributes(params);

        // Back cancels the dialog, but a touch outside it does not.
        setTouch(mDialog, false, true);
        // However it closes, the references to it and to its Activity are let go.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The check stops a late dismiss of an older dialog from clearing the fields that
                // belong to the one now shown.
                if (mDialog == dialog) {
                    mDialog = null;
                    mContext = null;
                    ivClose = null;
                    iv2DBarcode = null;
                }
            }
        });

        mDialog.show();
        return mDialog;
    }

    private void create2dBarcode(ImageView iv2DBarcode, String args) {
        // The QR bitmap is square: 300dp converted to pixels for the current Activity, used for
        // both width and height.
        int width = DensityUtils.dp2px(mContext, 300);
        Bitmap bitmap = QRCodeUtil.createQRImage(args, width, width, null);
        iv2DBarcode.setImageBitmap(bitmap);
    }

    /**
     * 关闭二维码Dialog
     */
    public static void closeBarcodeDialog() {
        // A dialog closed by back or the close icon has already been cleared by its dismiss
        // listener.
        if (mDialog != null && mDialog.isShowing()) {
            // The field is cleared here at once instead of relying on the dismiss listener.
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Sets the params.
     *
     * @param params
     *            the params
     * @param gravity
     *            the gravity
     * @param width
     *            the width
     * @param height
     *            the height
     * @return the layout params
     */
    private WindowManager.LayoutParams setParams(final WindowManager.LayoutParams params, final int gravity, final int width, final int height) {
        // Mutates and returns the same params object; the width passed from show is a pixel count,
        // not a MATCH_PARENT flag.
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        return params;
    }

    /**
     * Sets the touch.
     *
     * @param dialog
     *            the dialog
     * @param isTouchCancel
     *            whether touching outside cancels the dialog
     * @param isCancel
     *            whether the dialog is cancelable
     */
    private void setTouch(final Dialog dialog, final boolean isTouchCancel, final boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isTouchCancel);
        dialog.setCancelable(isCancel);
    }
}

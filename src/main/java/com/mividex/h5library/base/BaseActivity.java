/*
 * Base activity for the library's screens: it stores itself as mContext, offers toast and
 * start-activity shortcuts, and owns one lazily created loading dialog. showLoadingDialog and
 * dismissLoadingDialog post their work through runOnUiThread, so network or plugin callbacks on
 * other threads may call them. exit hands off to BaseApplication, which finishes every activity it
 * tracks. Subclasses must implement initData; this class never calls it.
 */
package com.mividex.h5library.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.mividex.h5library.html.view.CustomProgressBarDialog_1;

public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    /**
     * Created on the first showLoadingDialog and then reused; read and written only inside
     * runOnUiThread, so no locking is needed.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected abstract void initData();

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框；可在任意线程调用
     */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new CustomProgressBarDialog_1.Builder(BaseActivity.this).createGif();
                }
                // Showing a dialog on a finishing activity can fail with a window token error, so
                // the show is skipped then while the dialog object is kept.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when the dialog was never shown, so calling dismiss first is harmless.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * These overloads only build an explicit Intent for cls in this activity's context before the
     * framework's start calls.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Finishes every activity BaseApplication has recorded, not only this one.
        BaseApplication.getInstance().exit();
    }
}

/*
 * Dialog base whose only addition is a constructor that applies the given theme resource.
 */
package com.mividex.h5library.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 带主题的基础对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}

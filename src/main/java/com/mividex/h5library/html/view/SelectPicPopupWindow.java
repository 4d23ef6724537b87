/*
 * Shows a popup as wide as the screen and as tall as its content, with take-photo and pick-photo
 * buttons. Both buttons share the caller's click listener, which tells them apart by view id.
 */
package com.mividex.h5library.html.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mividex.h5library.R;

/**
 * 选择图片弹出框：拍照 / 从相册选择，点击事件交给调用者
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.select_pic_popup, null);
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions. This one tints the popup half-transparent black.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}

/*
 * Shows the number keyboard in a popup as wide as the screen at the bottom of the screen, and
 * hides it again. One lazily created instance is shared, and the popup is held in a static field,
 * so a second showKeyboard call while it is open returns the same popup instead of stacking
 * another. hideKeyboard dismisses the popup and drops the reference, so the next showKeyboard
 * builds a fresh one.
 */
package com.mividex.paylibrary.memberpay.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mividex.paylibrary.R;
import com.mividex.paylibrary.memberpay.interfaces.OnKeyboardListener;

public class KeyboardPopuwindow {
  private static KeyboardPopuwindow  instance;
  private static PopupWindow mWwindow;

  private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

  private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;


  public static KeyboardPopuwindow getInstance() {
    if (instance == null) {
      synchronized (KeyboardPopuwindow.class) {
        if (instance == null) {
          instance = new KeyboardPopuwindow();
        }
      }
    }

    return instance;
  }

  public PopupWindow showKeyboard(Context context, OnKeyboardListener listener) {
    // While the popup is open, it is returned as is and the listener passed in this call is not
    // applied.
    if (mWwindow != null && mWwindow.isShowing()) {
      return mWwindow;
    }

    View view = LayoutInflater.from(context).inflate(R.layout.keyboard_popuwindow_layout, null);
    NumberKeyboardView nkvKeyboard = (NumberKeyboardView) view.findViewById(R.id.keyboard_popuwindow_nkv_number_keyboard);
    if (listener != null) {
      nkvKeyboard.setKeyboardListener(listener);
    }
    // 用于获取屏幕宽度
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(dm);
    // The width is the screen width in pixels, and the height wraps the keyboard's content.
    mWwindow = new PopupWindow(view, dm.widthPixels, WRAP_CONTENT);
    mWwindow.setTouchable(true);
    mWwindow.setOutsideTouchable(false);
    mWwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    return mWwindow;
  }


  /**
   * Hide keyboard.
   * 隐藏键盘弹出窗口
   */
  public void hideKeyboard() {
    if (mWwindow != null && mWwindow.isShowing()) {
      mWwindow.dismiss();
      mWwindow = null;
    }

  }
}

package com.mividex.paylibrary.memberpay.interfaces;

import com.mividex.paylibrary.memberpay.entity.KeyboardCode;

/**
 * The interface On keyboard listener.
 * 键盘监听
 */
public interface OnKeyboardListener {

    /**
     * On key click.
     *  点击事件
     * @param keyCode the key code
     */
    void onKeyClick(KeyboardCode keyCode);
}

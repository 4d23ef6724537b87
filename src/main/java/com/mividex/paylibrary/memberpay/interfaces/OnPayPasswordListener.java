/*
 * Receives the password when input completes, and taps on the password view.
 */
package com.mividex.paylibrary.memberpay.interfaces;

import com.mividex.paylibrary.memberpay.views.PayPasswordView;

public interface OnPayPasswordListener {
    void onInputComplete(String password);

    void onPayPasswordClick(PayPasswordView payPasswordView);
}

/*
 * Callbacks for paying with a password, forgetting it, or cancelling.
 */
package com.mividex.paylibrary.memberpay.interfaces;

public interface OnShortcutPayListener {
    void onPay(String password);

    void forgetPassword();

    void cancelPay();
}

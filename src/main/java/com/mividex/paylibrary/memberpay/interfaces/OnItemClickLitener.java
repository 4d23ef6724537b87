/*
 * Reports a tap or long press on the item at a position.
 */
package com.mividex.paylibrary.memberpay.interfaces;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

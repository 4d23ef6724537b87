/*
 * Builds a progress dialog that cannot be cancelled. The Builder collects a title and a message,
 * inflates the progress layout and fills its two text views. A view whose text is null or empty is
 * hidden. The layout then goes into a dialog that uses the custom dialog theme.
 */
package com.mividex.h5library.html.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.widget.BaseDialog;

/**
 * 等待对话框：转动的进度圈加标题和消息
 */
public class CustomProgressBarDialog_1 extends BaseDialog {

    public CustomProgressBarDialog_1(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 创建带动画进度圈的对话框
         */
        public CustomProgressBarDialog_1 createGif() {
            CustomProgressBarDialog_1 dialog = new CustomProgressBarDialog_1(context, R.style.CustDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            setText((TextView) layout.findViewById(R.id.progress_dialog_title), title);
            setText((TextView) layout.findViewById(R.id.progress_dialog_message), message);
            dialog.setContentView(layout);
            // Neither the back key nor a touch outside closes it, so whoever shows it must dismiss
            // it.
            dialog.setCancelable(false);
            return dialog;
        }

        private void setText(TextView textView, String text) {
            // Null or empty text sets the view to GONE, so the layout leaves no blank gap where it
            // would be.
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        }
    }
}

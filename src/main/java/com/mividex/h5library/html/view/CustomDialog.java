/*
 * Dialog built by a fluent Builder: the setters only record values, and create() inflates
 * dialog_custom, fills the title, shows either the message or a supplied content view, and wires
 * up to two buttons. A button whose text was never set is hidden. A visible button calls its
 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE, or dismisses the dialog when no listener was
 * given. Unless setCancel(true) was called, the back key and outside taps do not close it.
 */
package com.mividex.h5library.html.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.widget.BaseDialog;

/**
 * 自定义对话框：标题、消息或自定义内容，确定/取消按钮。
 * Builder只保存设置，可在任意线程调用；create()须在UI线程调用。
 */
public class CustomDialog extends BaseDialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        /**
         * Default false: the back key and outside taps cannot close the dialog, so a button or
         * code must.
         */
        private boolean cancel = false;
        private DialogInterface.OnCancelListener cancelListener;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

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

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Text and listener are stored as a pair; a null listener still shows the button, which
         * then just dismisses.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.CustDialog);
            // Inflated with a null parent, so layout attributes on the layout's root are ignored
            // and the dialog window sizes it.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.setContentView(layout);
            dialog.setCancelable(cancel);
            // A null cancelListener is allowed and leaves no cancel callback.
            dialog.setOnCancelListener(cancelListener);
            ((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.custom_dialog_message);
            // A custom view replaces the message: the message text is ignored, its view hidden,
            // and the custom view added at full width with wrapped height.
            if (contentView != null) {
                tvMessage.setVisibility(View.GONE);
                ((FrameLayout) layout.findViewById(R.id.custom_dialog_content)).addView(contentView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                tvMessage.setText(message);
            }
            // Positive and negative use the same helper; only the button id, text, listener and
            // which constant differ.
            setButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Null text hides the button, so a dialog with neither button closes only by cancel,
            // when enabled, or from code.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it;
                    // without one, a tap just dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}

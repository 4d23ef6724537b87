/*
 * Builds and shows custom-styled dialogs from layout resources: a prompt with optional confirm and
 * cancel buttons, and a one-button alert. Both methods dismiss the dialog before calling back with
 * the caller's parameter, and both return the dialog even when showing it fails.
 */
package com.mividex.h5library.util;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.widget.BaseDialog;

public class DialogUtils {

	/**
	 * Each method receives the callbackParam passed to showPrompt, unchanged.
	 */
	public interface PromptCallback {
		public void confirm(Object param);

		public void cancel(Object param);
	}

	public interface AlertCallback {
		public void confirm(Object param);
	}

	public static Dialog showPrompt(Context context, String message, String title, final Object callbackParam, final PromptCallback promptCallback,
		String... btnNames) {
		final BaseDialog baseDialog = new BaseDialog(context, R.style.CustDialog);
		// Tapping outside the dialog closes it without any callback.
		baseDialog.setCanceledOnTouchOutside(true);
		baseDialog.setContentView(R.layout.dialog_prompt_content2);
		if (title != null && title.length() > 0) {
			((TextView) baseDialog.findViewById(R.id.prompt_message_title)).setText(title);
		} else {
			// A null or empty title hides the title view.
			baseDialog.findViewById(R.id.prompt_message_title).setVisibility(View.GONE);
		}
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setText(message);
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setAutoLinkMask(Linkify.WEB_URLS);
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setMovementMethod(LinkMovementMethod.getInstance());
		// One listener serves both buttons and tells them apart by view id; with a null callback
		// it only dismisses the dialog.
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				baseDialog.dismiss();
				if (promptCallback != null) {
					if (v.getId() == R.id.prompt_confirm_button) {
						promptCallback.confirm(callbackParam);
					} else if (v.getId() == R.id.prompt_cancel_button) {
						promptCallback.cancel(callbackParam);
					}
				}
			}
		};
		// btnNames[0] labels and wires the confirm button; btnNames[1] labels and wires the cancel
		// button and reveals the btnLinear2 container. An empty name keeps the layout's label, and
		// passing no names leaves both buttons without a listener.
		if (btnNames != null) {
			if (btnNames.length > 0) {
				if (btnNames[0].length() > 0) {
					((TextView) baseDialog.findViewById(R.id.prompt_confirm_button)).setText(btnNames[0]);
				}
				baseDialog.findViewById(R.id.prompt_confirm_button).setOnClickListener(onClickListener);
				baseDialog.findViewById(R.id.prompt_confirm_button).setVisibility(View.VISIBLE);
			}
			if (btnNames.length > 1) {
				if (btnNames[1].length() > 0) {
					((TextView) baseDialog.findViewById(R.id.prompt_cancel_button)).setText(btnNames[1]);
				}
				baseDialog.findViewById(R.id.btnLinear2).setVisibility(View.VISIBLE);
				baseDialog.findViewById(R.id.prompt_cancel_button).setOnClickListener(onClickListener);
			}
		}
		// An exception from show is printed, and the dialog is returned anyway.
		try {
			baseDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseDialog;
	}

	/**
	 * titleAndBtnNames is positional: [0] is the title, [1] the confirm label and [2] the second
	 * message text, and missing entries keep the layout text. Unlike showPrompt, the confirm
	 * button always gets a listener.
	 */
	public static Dialog showAlert(Context context, String message, final Object callbackParam, final AlertCallback alertCallback,
		String... titleAndBtnNames) {
		final BaseDialog baseDialog = new BaseDialog(context, R.style.CustDialog);
		baseDialog.setCanceledOnTouchOutside(true);
		baseDialog.setContentView(R.layout.dialog_prompt_content);
		if (titleAndBtnNames != null && titleAndBtnNames.length > 0) {
			((TextView) baseDialog.findViewById(R.id.prompt_message_title)).setText(titleAndBtnNames[0]);
		}
		if (titleAndBtnNames != null && titleAndBtnNames.length > 1) {
			((TextView) baseDialog.findViewById(R.id.prompt_confirm_button)).setText(titleAndBtnNames[1]);
		}
		if (titleAndBtnNames != null && titleAndBtnNames.length > 2) {
			((TextView) baseDialog.findViewById(R.id.prompt_message_text2)).setText(titleAndBtnNames[2]);
		}
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setText(message);
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setAutoLinkMask(Linkify.WEB_URLS);
		((TextView) baseDialog.findViewById(R.id.prompt_message_text)).setMovementMethod(LinkMovementMethod.getInstance());
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseDialog.dismiss();
				if (alertCallback != null) {
					if (v.getId() == R.id.prompt_confirm_button) {
						alertCallback.confirm(callbackParam);
					}
				}
			}
		};
		baseDialog.findViewById(R.id.prompt_confirm_button).setOnClickListener(onClickListener);
		try {
			baseDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseDialog;
	}
}

/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager.
 */
package com.mividex.h5library.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {
	
	/**打开键盘 */
	public static void openKeybord(EditText et, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
		// After requesting input for et, this also toggles the keyboard with a forced show.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	/**关闭键盘事件*/
	public static void closeKeybord(EditText et, Context context) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding uses et's window token, so et must be attached to a window.
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}
}

/*
 * Checks, under Robolectric with a real LoginActivity as the host, that DialogUtils.showPrompt and
 * showAlert put their title, message and button texts into the dialog's views. It also checks that
 * pressing a button calls the matching callback method with the param that was passed in. One
 * shared list records every callback call, so the last assertion checks both which method ran and
 * the order across all three dialogs.
 */
package com.mividex.h5library.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mividex.h5library.R;
import com.mividex.h5library.html.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * Reads the text of a TextView in the dialog; a view of another type throws
     * ClassCastException, and an id the dialog lacks throws NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void promptAndAlertShowTheirTextsAndCallThePressedButton() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Shared by all three dialogs; each callback appends "method param", so the list's order
        // is the order of the clicks.
        final List<String> calls = new ArrayList<String>();
        DialogUtils.PromptCallback prompt = new DialogUtils.PromptCallback() {
            @Override
            public void confirm(Object param) {
                calls.add("confirm " + param);
            }

            @Override
            public void cancel(Object param) {
                calls.add("cancel " + param);
            }
        };

        // The asserts below show the argument order: message, title, param, callback, then the
        // confirm and cancel button labels.
        Dialog dialog = DialogUtils.showPrompt(activity, "内容", "标题", "p1", prompt, "好", "不");
        assertTrue(dialog.isShowing());
        assertEquals("标题", text(dialog, R.id.prompt_message_title));
        assertEquals("内容", text(dialog, R.id.prompt_message_text));
        assertEquals("好", text(dialog, R.id.prompt_confirm_button));
        assertEquals("不", text(dialog, R.id.prompt_cancel_button));
        // The cancel press must call cancel with "p1" and close the dialog.
        dialog.findViewById(R.id.prompt_cancel_button).performClick();
        assertFalse(dialog.isShowing());

        // one name: no cancel row, and no title when none is given
        dialog = DialogUtils.showPrompt(activity, "内容", null, "p2", prompt, "");
        assertEquals(View.GONE, dialog.findViewById(R.id.prompt_message_title).getVisibility());
        // With a single button label the whole btnLinear2 row is hidden, not only the cancel
        // button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnLinear2).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.prompt_confirm_button).getVisibility());
        // No isShowing check follows; only the recorded "confirm p2" shows that this click reached
        // the callback.
        dialog.findViewById(R.id.prompt_confirm_button).performClick();

        // showAlert takes message, param and callback, then title, button label and a second
        // message line, as the asserts that follow show.
        dialog = DialogUtils.showAlert(activity, "警告", "p3", new DialogUtils.AlertCallback() {
            @Override
            public void confirm(Object param) {
                calls.add("alert " + param);
            }
        }, "注意", "知道了", "补充");
        assertEquals("注意", text(dialog, R.id.prompt_message_title));
        assertEquals("警告", text(dialog, R.id.prompt_message_text));
        assertEquals("补充", text(dialog, R.id.prompt_message_text2));
        assertEquals("知道了", text(dialog, R.id.prompt_confirm_button));
        dialog.findViewById(R.id.prompt_confirm_button).performClick();
        assertFalse(dialog.isShowing());

        // One entry per click, in click order: the cancel of the first prompt, the confirm of the
        // second, then the alert.
        assertEquals("[cancel p1, confirm p2, alert p3]", calls.toString());
    }
}

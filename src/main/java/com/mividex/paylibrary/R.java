package com.mividex.paylibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f02009c;
        public static final int reverseLayout = 0x7f0200da;
        public static final int spanCount = 0x7f0200ee;
        public static final int stackFromEnd = 0x7f0200f3;
    }
    public static final class color {
        public static final int black = 0x7f040019;
        public static final int gray = 0x7f040044;
        public static final int line = 0x7f04004e;
        public static final int number_keycod_item_normal = 0x7f04005c;
        public static final int number_keycod_item_press = 0x7f04005d;
        public static final int number_keycod_transparency = 0x7f04005e;
        public static final int ptv_red = 0x7f04006d;
        public static final int white = 0x7f040090;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f05054c;
    }
    public static final class drawable {
        public static final int number_frame_focused_bg = 0x7f0600aa;
        public static final int number_frame_normal_bg = 0x7f0600ab;
        public static final int number_frame_selected_bg = 0x7f0600ac;
        public static final int number_keycode_item_bg = 0x7f0600af;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f070082;
        public static final int keyboard_number_button = 0x7f070087;
        public static final int keyboard_popuwindow_nkv_number_keyboard = 0x7f070088;
        public static final int ll_input_frame = 0x7f070090;
        public static final int number_keyboard_view_rv_keyboard = 0x7f0700b1;
        public static final int pay_password_view_rv_number = 0x7f0700b5;
        public static final int pay_password_view_tv = 0x7f0700b6;
        public static final int shortcut_pay_iv_back = 0x7f0700dd;
        public static final int shortcut_pay_keyboard = 0x7f0700de;
        public static final int shortcut_pay_password_frame = 0x7f0700df;
        public static final int shortcut_pay_tv_forget_password = 0x7f0700e0;
    }
    public static final class layout {
        public static final int keyboard_popuwindow_layout = 0x7f090049;
        public static final int number_keyboard_view_item = 0x7f090057;
        public static final int number_keyboard_view_layout = 0x7f090058;
        public static final int pay_password_view_item = 0x7f09005a;
        public static final int pay_password_view_layout = 0x7f09005b;
        public static final int shortcut_pay_layout = 0x7f090066;
    }
    public static final class mipmap {
        public static final int keyboard_close = 0x7f0a0000;
        public static final int keyboard_delete = 0x7f0a0001;
    }
    public static final class string {
        public static final int app_name = 0x7f0b0014;
        public static final int forget_password = 0x7f0b001a;
    }
    public static final class style {
        public static final int CommonDialogStyle = 0x7f0c0096;
        public static final int HorizontalLineStyle = 0x7f0c009b;
        public static final int NumberKeyboardStyle = 0x7f0c009c;
        public static final int PayPasswordFrameStyle = 0x7f0c009e;
        public static final int VerticalityLineStyle = 0x7f0c0108;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a RecyclerView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RecyclerView_android_orientation com.mividex.paylibrary:android_orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_layoutManager com.mividex.paylibrary:layoutManager}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_reverseLayout com.mividex.paylibrary:reverseLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_spanCount com.mividex.paylibrary:spanCount}</code></td><td></td></tr>
         * <tr><td><code>{@link #RecyclerView_stackFromEnd com.mividex.paylibrary:stackFromEnd}</code></td><td></td></tr>
         * </table>
         *
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f02009c, 0x7f0200da, 0x7f0200ee,
            0x7f0200f3
        };
        public static final int RecyclerView_android_orientation = 0;
        /**
         * <p>May be a {@link java.lang.String} value,
         * such as "<code>&quot;someString&quot;</code>",
         * "<code>&#064;string/stringResource</code>",
         * or "<code>&#064;*<i>android</i>:string/stringResource</code>".
         *
         * @see #RecyclerView
         */
        public static final int RecyclerView_layoutManager = 1;
        /**
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         *
         * @see #RecyclerView
         */
        public static final int RecyclerView_reverseLayout = 2;
        /**
         * <p>Must be an integer value, such as "<code>100</code>".
         *
         * @see #RecyclerView
         */
        public static final int RecyclerView_spanCount = 3;
        /**
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
         *
         * @see #RecyclerView
         */
        public static final int RecyclerView_stackFromEnd = 4;
    }
}

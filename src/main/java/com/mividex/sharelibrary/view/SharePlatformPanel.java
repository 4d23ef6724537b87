/*
 * Shows a bottom dialog of share targets and keeps its state in one shared instance.
 * setShareContent stores the values, and the click listener reads them only when a cell is tapped,
 * so content must be set before the user picks a platform. showPanel replaces any earlier dialog
 * and fills a GridView through PlatformAdapter from three parallel arrays. The tapped position
 * indexes the same PLATFORMS array before everything goes to UMengShare.share.
 */
package com.mividex.sharelibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.sharelibrary.R;
import com.mividex.sharelibrary.umengshare.UMengShare;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享面板：底部弹出的平台列表，选中一个平台即把设置好的分享内容交给它。
 */
public class SharePlatformPanel {
    /**
     * The three arrays are parallel: index i in each describes one grid cell, so they must keep
     * the same order and length. getCount reads only PLATFORMS.length, so a shorter ICONS or NAMES
     * array would throw in getView.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
    private static final int[] ICONS = {R.drawable.logo_we_chat, R.drawable.logo_friend_circle, R.drawable.logo_qq};
    private static final String[] NAMES = {"微信", "朋友圈", "QQ"};

    private static SharePlatformPanel instance;

    /**
     * These fields are read at click time, not when the panel opens, so calling setShareContent
     * between showPanel and a tap changes what is shared. Each field is null until it is first
     * set.
     */
    private String title, content, url;
    private UMImage image;
    /**
     * The listeners below read this field rather than a local variable, so they always act on the
     * most recently created dialog.
     */
    private Dialog mDialog;

    public static synchronized SharePlatformPanel getInstance() {
        if (instance == null) {
            instance = new SharePlatformPanel();
        }
        return instance;
    }

    public void setShareContent(String title, String content, String url, UMImage image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    public Dialog showPanel(final Activity activity) {
        // Only a dialog that is showing is dismissed; one that is already hidden is simply
        // replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(activity, R.style.shareDialogStyle);
        Window window = mDialog.getWindow();
        // The layout has to be set on the window before findViewById can locate the grid and the
        // cancel button.
        window.setContentView(R.layout.share_platform);
        GridView gvPlatform = (GridView) window.findViewById(R.id.gv_share_platform);
        gvPlatform.setAdapter(new PlatformAdapter(activity));
        gvPlatform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener dismisses the dialog first and then shares to the platform at the
                // same index, using the fields as they are at this moment. For example, position 2
                // shares to SHARE_MEDIA.QQ.
                mDialog.dismiss();
                UMengShare.getInstance().share(activity, PLATFORMS[position], title, content, url, image);
            }
        });
        window.findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width strip along the bottom edge, sized to its content. These attributes are
        // applied before show().
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mDialog.show();
        return mDialog;
    }

    /**
     * A non-static inner class, so it can read the outer arrays. It keeps the activity only to
     * reach a LayoutInflater.
     */
    class PlatformAdapter extends BaseAdapter {
        private final Activity activity;

        PlatformAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return PLATFORMS.length;
        }

        @Override
        public Object getItem(int position) {
            return PLATFORMS[position];
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, and both its icon and its name are reset, so no
            // content from a previous position is left behind.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.share_platform_item, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.iv_share_platform_icon)).setImageResource(ICONS[position]);
            ((TextView) convertView.findViewById(R.id.tv_share_platform_name)).setText(NAMES[position]);
            return convertView;
        }
    }
}

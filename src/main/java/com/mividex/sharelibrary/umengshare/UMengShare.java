/*
 * Hands share requests to the UMeng SDK through one lazily created instance. getImage turns a
 * drawable resource into a UMImage, and share builds a single ShareAction from the caller's values
 * and starts it. The listener captures the final activity parameter, so every outcome shows its
 * Toast on the activity that started the share.
 */
package com.mividex.sharelibrary.umengshare;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享：把标题、内容、链接和图片交给所选平台，结果以 Toast 提示。
 */
public class UMengShare {
    private static UMengShare instance;

    /**
     * Synchronized, so that two threads calling it first at the same time cannot each create an
     * instance. The one instance then serves every later caller.
     */
    public static synchronized UMengShare getInstance() {
        if (instance == null) {
            instance = new UMengShare();
        }
        return instance;
    }

    public UMImage getImage(Context context, int resId) {
        return new UMImage(context, resId);
    }

    public void share(final Activity activity, SHARE_MEDIA platform, String title, String content, String url, UMImage image) {
        // Each chained call only configures the action, and the platform is not contacted until
        // the final share(). For that reason the listener is attached inside the chain, before
        // share() is called.
        new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The Throwable is neither shown nor logged, so every error produces the
                        // same short Toast.
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }
}

/*
 * The real UMeng SDK shares through each platform's own SDK. This stub only sends a plain
 * ACTION_SEND intent to the platform's app package instead.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the UMeng share SDK's share builder. share() hands title, text, link and image to
 * the platform's app as an ACTION_SEND intent (started for a result, which UMShareAPI.onActivityResult
 * turns into the listener's answer); without that app the listener gets onError.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(platform.getAppPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, targetUrl == null ? text : text + " " + targetUrl);
        if (media != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, media.asUri());
        } else {
            intent.setType("text/plain");
        }
        try {
            UMShareAPI.get(activity).setPending(this);
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.get(activity).setPending(null);
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    void finish(boolean ok) {
        if (listener != null) {
            if (ok) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        }
    }
}

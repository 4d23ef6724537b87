package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the UMeng share SDK's image: an app resource, handed to the platform app as an
 * android.resource:// uri.
 */
public class UMImage {
    private final Uri uri;

    public UMImage(Context context, int resId) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(resId)).build();
    }

    public Uri asUri() {
        return uri;
    }
}

/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves. Written
 * from this project's callers: share() hands the picture to the chosen platform. This stand-in
 * has no platform apps to open, so it answers the listener on the main thread: onResult for a
 * readable picture and a chosen platform, onError otherwise.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private UMImage mImage;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        final boolean ok = platform != null && mImage != null && mImage.isValid();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalStateException(
                            platform == null ? "no platform chosen" : "no picture to share"));
                }
            }
        });
    }
}

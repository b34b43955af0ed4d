/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves. Written
 * from this project's callers: sign-in, profile and sign-out with a social platform. This stand-in
 * opens no platform app; the account it signs in is set by system properties, read at each call:
 *   umeng.uid                the account's uid (unset or empty: sign-in and profile answer onError)
 *   umeng.screen_name        its nickname
 *   umeng.profile_image_url  its avatar url
 *   umeng.cancel=true        sign-in answers onCancel, as if the user backed out
 * Answers are posted to the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Signs in to the platform; onComplete carries the account's uid.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform,
                              final UMAuthListener listener) {
        if (Boolean.getBoolean("umeng.cancel")) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                }
            });
        } else {
            answerAccount(platform, ACTION_AUTHORIZE, listener);
        }
    }

    /**
     * Reads the signed-in account's profile: uid, screen_name and profile_image_url.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAccount(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * Signs out of the platform.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform,
                            final UMAuthListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /**
     * Platform apps would answer through activity results; this stand-in answers directly, so
     * there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * As onActivityResult: no QQ app answers this stand-in, so there is no QQ error to report.
     */
    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
    }

    private void answerAccount(final SHARE_MEDIA platform, final int action,
                               final UMAuthListener listener) {
        final String uid = System.getProperty("umeng.uid");
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("screen_name", System.getProperty("umeng.screen_name"));
        data.put("profile_image_url", System.getProperty("umeng.profile_image_url"));
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(uid)) {
                    listener.onError(platform, action,
                            new IllegalStateException("no account set (umeng.uid)"));
                } else {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

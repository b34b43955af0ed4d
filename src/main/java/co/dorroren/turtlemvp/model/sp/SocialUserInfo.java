/*
 * Stores one social-login SocialUser (uid, screen name, profile image URL, account type) in a
 * private SharedPreferences file named by UID, rebuilds it from there, and empties that file on
 * clearAuthInfo.
 */
package co.dorroren.turtlemvp.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

import co.dorroren.turtlemvp.model.bean.auth.SocialUser;

public class SocialUserInfo {

    public static final String UID = "uid";
    public static final String SCREEN_NAME = "screen_name";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String TYPE = "account_type";

    public static void saveAuthInfo(Context mContext, SocialUser uBean) {
        if (mContext == null || uBean == null) return;
        // The file name reuses UID, so the file and its uid key are the same string.
        SharedPreferences sps = mContext.getSharedPreferences(UID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        // All four values go through one editor and one commit, so they are written together.
        editor.putString(UID, uBean.getUid()).putString(SCREEN_NAME, uBean.getScreen_name())
                .putString(PROFILE_IMAGE_URL, uBean.getProfile_image_url())
                .putInt(TYPE, uBean.getType()).commit();
    }

    public static SocialUser readAuthInfo(Context mContext) {
        if (mContext == null) return null;
        // A non-null context always gets a SocialUser back; with nothing saved, its strings are
        // null and its type is 0.
        SocialUser uBean = new SocialUser();
        SharedPreferences sps = mContext.getSharedPreferences(UID, Context.MODE_PRIVATE);
        uBean.setUid(sps.getString(UID, null));
        uBean.setScreen_name(sps.getString(SCREEN_NAME, null));
        uBean.setProfile_image_url(sps.getString(PROFILE_IMAGE_URL, null));
        uBean.setType(sps.getInt(TYPE, 0));
        return uBean;
    }

    public static void clearAuthInfo(Context mContext) {
        if (mContext == null) return;
        SharedPreferences sps = mContext.getSharedPreferences(UID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.clear().commit();
    }
}

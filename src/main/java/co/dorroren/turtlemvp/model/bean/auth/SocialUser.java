/*
 * A serializable value holder for a signed-in user: the platform id, display name, avatar link and
 * the int platform code. The four-argument constructor fills all four fields at once, while the
 * no-argument one leaves every string null and type at 0 until the setters run.
 */
package co.dorroren.turtlemvp.model.bean.auth;

import java.io.Serializable;

/**
 * 登录用户信息. type is 0 for a guest, 1 WeChat, 2 QQ, 3 Weibo.
 */
public class SocialUser implements Serializable {
    private String uid;
    private String screen_name;
    private String profile_image_url;
    /**
     * Neither the constructor nor setType checks the range, so any int is stored as given and
     * readers must handle codes outside the documented four.
     */
    private int type;

    public SocialUser() {
    }

    public SocialUser(String uid, String screen_name, String profile_image_url, int type) {
        this.uid = uid;
        this.screen_name = screen_name;
        this.profile_image_url = profile_image_url;
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

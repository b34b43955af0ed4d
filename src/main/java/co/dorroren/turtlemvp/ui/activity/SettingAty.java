/*
 * Settings screen that shows the signed-in user's avatar, loaded with Glide, and nickname, with
 * rows that open the broadcast, notify and about screens under a slide transition. On create it
 * reads the stored SocialUser and the UMShareAPI instance, then fills the header. Logging out asks
 * for confirmation. Then, by the user's type, it either clears the stored auth at once or first
 * revokes the platform auth through UMShareAPI and clears only when that succeeds. Clearing wipes
 * the stored auth, calls exitApp and opens LoginAty. Activity results are passed on to UMShareAPI
 * so its auth callbacks arrive.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SettingAty extends AppCompatActivity {

    @BindView(R.id.set_broadcast)
    FrameLayout mSetBroadcast;
    @BindView(R.id.set_notify)
    FrameLayout mSetNotify;
    @BindView(R.id.set_login_out)
    FrameLayout mSetLoginOut;
    @BindView(R.id.set_about)
    FrameLayout mSetAbout;
    @BindView(R.id.activity_setting)
    LinearLayout mActivitySetting;
    @BindView(R.id.set_input_mobile)
    FrameLayout      mSetInputMobile;
    @BindView(R.id.add_notify_toolbar)
    Toolbar          mSettingToolbar;
    @BindView(R.id.set_avatar)
    ImageView        mSetAvatar;
    @BindView(R.id.set_nickname)
    TextView         mSetNickname;
    @BindView(R.id.set_gender)
    TextView         mSetGender;
    @BindView(R.id.set_birthday)
    TextView         mSetBirthday;
    @BindView(R.id.set_city)
    TextView         mSetCity;

    /**
     * Set in initData; used to revoke platform auth, and it must receive onActivityResult.
     */
    private UMShareAPI   mUMShareAPI       = null;
    /**
     * The stored user, read once in initData. Its type picks the logout path and its fields fill
     * the header.
     */
    private SocialUser   mSocialUser;
    /**
     * Only onComplete clears the stored user and leaves. On error or cancel the user stays signed
     * in and only a toast shows.
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), R.string.login_out_success, Toast.LENGTH_SHORT).show();
            delUserInfo();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), R.string.login_out_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), R.string.login_out_cancel, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initData must run before initViews, which reads mSocialUser's image URL and screen name.
        setSupportActionBar(mSettingToolbar);
        initData();
        initViews();
        initEvent();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide animation, and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initEvent() {
        mSettingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists only from Lollipop (API 21), so older devices fall
                // back to finish.
                if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
                    finishAfterTransition();
                }else {
                    finish();
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void initData() {
        mUMShareAPI = UMShareAPI.get(BaseApplication.getApplication());
        mSocialUser = SocialUserInfo.readAuthInfo(BaseApplication.getApplication());
    }

    private void initViews() {
        Glide.with(this).load(mSocialUser.getProfile_image_url()).into(mSetAvatar);
        mSetNickname.setText(mSocialUser.getScreen_name());
    }

    @OnClick({R.id.set_broadcast, R.id.set_notify, R.id.set_login_out, R.id.set_about,R.id.set_input_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_broadcast:
                startActivity(new Intent(this,BroadcastAty.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.set_notify:
                startActivity(new Intent(this,NotifyAty.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.set_login_out:
                // Logout needs confirming; the cancel button just closes the dialog.
                new AlertDialog.Builder(this, R.style.light_dialog)
                        .setTitle(R.string.login_out)
                        .setNegativeButton(R.string.cancel_btn, null)
                        .setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteAuth();
                            }
                        }).create().show();
                break;
            case R.id.set_about:
                startActivity(new Intent(this,AboutAty.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    // log out according to the login type of the user
    private void deleteAuth() {
        // Type 0 needs no platform call and is cleared at once. Types 1, 2 and 3 first revoke the
        // WEIXIN, QQ or SINA auth, and the clearing happens in umdelAuthListener. Any other value
        // does nothing.
        int type = mSocialUser.getType();
        switch (type) {
            case 0:
                delUserInfo();
                break;
            case 1:
                mUMShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, umdelAuthListener);
                break;
            case 2:
                mUMShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, umdelAuthListener);
                break;
            case 3:
                mUMShareAPI.deleteOauth(this, SHARE_MEDIA.SINA, umdelAuthListener);
                break;
        }
    }

    private void delUserInfo() {
        // The order is: stored auth cleared, exitApp on the application, then LoginAty started and
        // this screen finished.
        SocialUserInfo.clearAuthInfo(this);
        BaseApplication application = (BaseApplication) BaseApplication.getApplication();
        application.exitApp();
        startActivity(new Intent(this, LoginAty.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result to deliver its callbacks, such as those of
        // umdelAuthListener.
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}

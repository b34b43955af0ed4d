/*
 * Signs the user in through one of three social platforms or as a guest, stores the resulting user
 * locally and opens MainAty. A platform button records the account type and platform name, then
 * starts OAuth. When authorization completes, umAuthListener asks the SDK for the profile, and
 * umInfoListener builds the user, uploads it, saves it and moves on. The guest path skips both
 * network steps and saves a fixed local user. Activity results are forwarded to the share API so
 * that these listeners get called.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.api.ServiceFactory;
import co.dorroren.turtlemvp.model.api.service.UserService;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.http.ResultBean;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.utils.BtnUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//登录界面
public class LoginAty extends AppCompatActivity {
    @BindView(R.id.login_weixin)
    Button mLoginWeixin;
    @BindView(R.id.login_qq)
    Button mLoginQq;
    @BindView(R.id.login_weibo)
    Button mLoginWeibo;
    @BindView(R.id.login_guest)
    TextView mLoginGuest;
    private static final String TAG = "LoginAty";
    /**
     * Set in onCreate; onClick and onActivityResult both depend on it.
     */
    private UMShareAPI mShareAPI;
    /**
     * accountType and mPlatform are written on each platform click and read later by
     * umInfoListener, so they describe the last button pressed when the profile arrives.
     */
    private int accountType;   //登录类型
    private String mPlatform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initUmeng();
    }

    //初始化友盟
    private void initUmeng() {
        mShareAPI = UMShareAPI.get(this);
    }

    @OnClick({R.id.login_weixin, R.id.login_qq, R.id.login_weibo, R.id.login_guest})
    public void onClick(View view) {
        //设置点击动画
        BtnUtil.BtnClickAnim(view);
        switch (view.getId()) {
            //微信登录
            case R.id.login_weixin:
                // Codes 1, 2 and 3 are the values FeedbackAty maps back to wechat, qq and sina.
                accountType = 1;
                mPlatform = "wechat";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            //QQ登录
            case R.id.login_qq:
                accountType = 2;
                mPlatform = "qq";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            //微博登录
            case R.id.login_weibo:
                accountType = 3;
                mPlatform = "sina";
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            //游客登录
            case R.id.login_guest:
                //游客不请求服务器
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.mipmap.guest_avatar);
                SocialUser user = new SocialUser(
                        "0",
                        "游客",
                        uri.toString(),
                        0);
                SocialUserInfo.saveAuthInfo(LoginAty.this, user);
                loginSuccess();
                break;
        }
    }

    /**
     * 授权回调监听
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String>
                data) {
            // Authorization alone supplies no profile here, so success triggers a second request
            // whose result lands in umInfoListener.
            loadUserData(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };


    private UMAuthListener umInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The local user falls back to unionid when uid is empty. The upload below sends the
            // same id.
            SocialUser user = new SocialUser(
                    //如果uid为空则从unionid取值
                    TextUtils.isEmpty(data.get("uid")) ?
                            data.get("unionid") : data.get("uid"),
                    data.get("screen_name"),
                    data.get("profile_image_url"),
                    accountType);
            // The upload is enqueued and not awaited: saving, the toast and the jump to MainAty
            // happen at once, whatever the server later answers.
            ServiceFactory.createService("http://203.0.113.10:8080/turtle/", UserService.class)
                    .uploadUserInfo(user.getUid(), data.get("screen_name"), mPlatform)
                    .enqueue(new Callback<ResultBean>() {
                        @Override
                        public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {

                        }

                        @Override
                        public void onFailure(Call<ResultBean> call, Throwable t) {

                        }
                    });
            // Saving must happen before loginSuccess, because MainAty reads the stored user in
            // onCreate to fill the drawer header.
            SocialUserInfo.saveAuthInfo(LoginAty.this, user);
            Toast.makeText(getApplicationContext(), "保存用户信息成功", Toast.LENGTH_SHORT).show();
            loginSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            Toast.makeText(getApplicationContext(), "保存用户信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "保存用户信息失败", Toast.LENGTH_SHORT).show();

        }
    };

    /***
     * 获取用户个人信息
     * @param platform 平台名称
     */
    private void loadUserData(SHARE_MEDIA platform) {
        // Fetches the profile for the same platform that was just authorized and delivers it to
        // umInfoListener.
        UMShareAPI.get(LoginAty.this).getPlatformInfo(LoginAty.this, platform, umInfoListener);
    }

    //登录成功
    private void loginSuccess() {
        // Finishing removes the login screen from the back stack, so Back in MainAty does not
        // return here.
        startActivity(new Intent(LoginAty.this, MainAty.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform login screens report back through onActivityResult; passing the result on
        // to the share API lets it deliver the outcome to the waiting listener.
        mShareAPI.HandleQQError(this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //退出
        ((BaseApplication) BaseApplication.getApplication()).exitApp();
        finish();
    }
}

/*
 * Shows the splash layout for 500 ms, then picks the next screen from the stored login. A saved
 * uid opens MainAty with the user passed along; otherwise LoginAty opens. Either way the splash
 * finishes, so back does not return to it.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;

public class SplashAty extends AppCompatActivity {
    /**
     * Created on the main thread, so the delayed check runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUserInfo();
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the 500 ms opens nothing afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void checkUserInfo() {
        SocialUser socialUser = SocialUserInfo.readAuthInfo(SplashAty.this);
        String uid = socialUser.getUid();
        // isEmpty treats both a null and an empty uid as not logged in.
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(SplashAty.this, MainAty.class);
            Bundle bundle = new Bundle();
            // The user object goes into a nested bundle under "splash_bundle", and "user_type"
            // marks it as a social login; MainAty must read these same keys.
            bundle.putSerializable("splash_user_info", socialUser);
            intent.putExtra("splash_bundle", bundle);
            intent.putExtra("user_type","social_user");
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(SplashAty.this, LoginAty.class));
            finish();
        }
    }
}

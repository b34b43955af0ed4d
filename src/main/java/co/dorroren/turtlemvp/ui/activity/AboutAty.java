/*
 * Shows an about screen with four collapsible text sections and a row that opens the feedback
 * screen. onCreate inflates the layout, binds views through ButterKnife, wires the toolbar's back
 * arrow, then loads the agreement text from assets. That order matters because the last two steps
 * use bound fields. Taps on the bound rows reach onClick, which either toggles a section's
 * visibility or starts FeedbackAty, and each exit or navigation applies the same slide animation
 * pair.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

// 关于界面
public class AboutAty extends AppCompatActivity {

    @BindView(R.id.about_toolbar) Toolbar mAboutToolbar;
    @BindView(R.id.about_introduce) FrameLayout mAboutIntroduce;
    @BindView(R.id.about_official_sina) FrameLayout mAboutOfficialSina;
    @BindView(R.id.about_official_wechat) FrameLayout mAboutOfficialWechat;
    @BindView(R.id.about_feedback) FrameLayout mAboutFeedback;
    @BindView(R.id.introduce_tv) TextView mIntroduceTv;
    @BindView(R.id.agreement_tv) TextView mAgreementTv;
    @BindView(R.id.about_agreement) FrameLayout mAboutAgreement;
    @BindView(R.id.weibo_tv) TextView mWeiboTv;
    @BindView(R.id.wechat_tv) TextView mWechatTv;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initEvent();
        readTextFromAsset();
    }

    /**
     * On back, the activity finishes on key down and sets its exit animation, then still passes
     * the event to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        mAboutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // finishAfterTransition exists from API 21 and runs any activity exit transition
                // before finishing; older devices finish directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    AboutAty.this.finish();
                }
                // overridePendingTransition has to come right after finishing to replace the
                // default exit animation.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @OnClick({R.id.about_introduce, R.id.about_official_sina, R.id.about_official_wechat,
            R.id.about_feedback, R.id.about_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_introduce:
                showOrHideView(mIntroduceTv);
                break;
            case R.id.about_agreement:
                showOrHideView(mAgreementTv);
                break;
            case R.id.about_official_sina:
                showOrHideView(mWeiboTv);
                break;
            case R.id.about_official_wechat:
                showOrHideView(mWechatTv);
                break;
            case R.id.about_feedback:
                // 跳转意见反馈界面
                startActivity(new Intent(this, FeedbackAty.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    /**
     * Only GONE and VISIBLE are toggled; a view that is INVISIBLE stays as it is.
     */
    private void showOrHideView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private void readTextFromAsset() {
        AssetManager am = getResources().getAssets();
        try {
            InputStream inputStream = am.open("agreement.txt");
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // GBK-decoded asset as one token. An empty asset makes next() throw
            // NoSuchElementException, which the IOException catch does not cover.
            Scanner scanner = new Scanner(inputStream, "gbk").useDelimiter("\\A");
            String str = scanner.next();
            scanner.close(); // closes the asset stream too
            mAgreementTv.setText(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Collects a feedback message typed by the user and posts it to the turtle server along with the
 * stored user's name and login platform. Tapping the send button first hides the soft keyboard.
 * Then uploadFeedback checks the text, reads the saved auth info and enqueues an asynchronous
 * Retrofit call, whose callback reports success or failure beside the button. The toolbar's
 * navigation icon and the hardware back key both close the screen with the same slide animation.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.api.ServiceFactory;
import co.dorroren.turtlemvp.model.api.service.FeedbackService;
import co.dorroren.turtlemvp.model.bean.http.ResultBean;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//反馈界面
public class FeedbackAty extends AppCompatActivity {
    @BindView(R.id.activity_feddback)
    LinearLayout mActivityFeddback;
    @BindView(R.id.feedback_toolbar)
    Toolbar mFeedbackToolbar;
    @BindView(R.id.feedback_et)
    EditText mFeedbackEt;
    @BindView(R.id.feedback_btn)
    Button mFeedbackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feddback);
        // Binding must come before setSupportActionBar and initEvent, because the toolbar field
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(mFeedbackToolbar);
        initEvent();
    }

    @OnClick({R.id.feedback_btn, R.id.activity_feddback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_btn:
                // 隐藏软键盘
                hideSoftInput();
                uploadFeedback();
                break;
        }
    }

    //隐藏软键盘
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding runs only when the input method is active; the decor view's window token names
        // this activity's window, so the keyboard goes away whichever field holds focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //上传反馈内容
    private void uploadFeedback() {
        //判断是否为空
        String content = mFeedbackEt.getText().toString().trim();
        // Trimming first means input of only spaces or newlines counts as empty and never reaches
        // the server.
        if (TextUtils.isEmpty(content)) {
            //反馈内容为空提示信息
            SnackbarUtil.showSnackbarShort(mFeedbackBtn, R.string.feedback_not_null);
            return;
        }
        // The id sent is the stored screen name, not the uid; for a guest saved by LoginAty that
        // is the nickname 游客, stored with type 0.
        String uuid = SocialUserInfo.readAuthInfo(this).getScreen_name();
        int type = SocialUserInfo.readAuthInfo(this).getType();
        // The type codes mirror LoginAty: 1 is wechat, 2 is qq and 3 is sina. Any other value,
        // such as the guest type 0, leaves from as an empty string.
        String from = "";
        if (type == 1) {
            from = "wechat";
        } else if (type == 2) {
            from = "qq";
        } else if (type == 3) {
            from = "sina";
        }
        ServiceFactory.getRetrofit("http://203.0.113.10:8080/turtle/")
                .create(FeedbackService.class)
                .feedback(content, uuid, from)
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        // Retrofit's body() is null when the HTTP status is not successful, so
                        // both a null result and any nonzero resultCode show the failure message;
                        // only code 0 counts as success.
                        ResultBean result = response.body();
                        if (result != null && 0 == result.getResultCode()) {
                            SnackbarUtil.showSnackbarShort(mFeedbackBtn, R.string.feedback_success);
                        } else {
                            SnackbarUtil.showSnackbarShort(mFeedbackBtn, R.string.feedback_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        // This path covers transport errors where no response arrived at all, such
                        // as a timeout or a refused connection.
                        t.printStackTrace();
                        SnackbarUtil.showSnackbarShort(mFeedbackBtn, R.string.feedback_failed);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same slide animation as the toolbar arrow, and the key event is
        // still passed to super afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }


    //初始化事件
    private void initEvent() {
        mFeedbackToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists only from API 21, so older devices fall back to a
                // plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }
}

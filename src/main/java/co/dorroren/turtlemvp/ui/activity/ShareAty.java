/*
 * Builds a shareable picture for one diary entry and sends it to a social platform chosen from a
 * popup. onCreate binds the views. initData then reads the diary id from the "SHARE_DIARY" extra,
 * and initView loads that diary and the signed-in user's screen name. initUmengShare composes the
 * picture, shows it and wraps it in a share action. The share button opens the popup, whose
 * selection arrives in OnSelected and starts the share; results come back through umShareListener
 * and onActivityResult.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.widget.SharePopWindow;
import co.dorroren.turtlemvp.utils.BitmapUtil;
import co.dorroren.turtlemvp.utils.DpAndPx;
import co.dorroren.turtlemvp.utils.ScreenUtil;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 分享图片页面，包含分享按钮和图片显示控件
 */
public class ShareAty extends AppCompatActivity implements SharePopWindow.OnDirSelectLister {
    private final static String TAG = ShareAty.class.getSimpleName();
    @BindView(R.id.share_daily_toolbar)
    Toolbar mShareDailyToolbar;
    @BindView(R.id.share_pic)
    ImageView mSharePic;
    @BindView(R.id.share_btn)
    Button mShareBtn;
    /**
     * Set in initData. An empty value ends the screen before any database read.
     */
    private String mDiaryUUID;
    private SharePopWindow mPopWindow;
    private UMImage mUMImage;
    /**
     * Created in initUmengShare only when the diary row is found; OnSelected uses it for every
     * share.
     */
    private ShareAction mShareAction;

    /**
     * Shows the outcome as a short toast that names the platform; a cancelled share shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareAty.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareAty.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        mDiaryUUID = getIntent().getStringExtra("SHARE_DIARY");
        // isEmpty treats both a missing extra (null) and an empty string as no id.
        if (TextUtils.isEmpty(mDiaryUUID)) {
            SnackbarUtil.showSnackbarShort(mShareBtn, R.string.share_data_error);
            finish();
        } else {
            initView();
        }
    }

    private void initView() {
        //读取数据库
        LiteOrm liteOrm = BaseApplication.getLiteOrm();
        // Only the first matching row is used. With no match, the error shows and the screen
        // finishes, as for a missing id.
        List<Diary> diaryList = liteOrm.query(new QueryBuilder<Diary>(Diary.class).whereEquals("diaryUUID", mDiaryUUID));

        if (diaryList.size() > 0) {
            // Only the first match is read, even if several rows share the same id.
            Diary diary = diaryList.get(0);
            //读取画板图片
            String pic = diary.getRecordPic();
            // When the stored picture path can't be decoded, the bundled default image is used
            // instead, so the composed picture still has content.
            Bitmap bitmap = BitmapFactory.decodeFile(pic);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.diary_default);
            }
            //读取用户信息
            SocialUser socialUser = SocialUserInfo.readAuthInfo(ShareAty.this);
            // The screen name is drawn into the composed picture together with the diary's
            // addition text.
            String userName = socialUser.getScreen_name();
            initUmengShare(bitmap, diary.getAddition(), userName);
        } else {
            SnackbarUtil.showSnackbarShort(mShareBtn, R.string.share_data_error);
            finish();
        }
    }

    private void initUmengShare(Bitmap bitmap, String addition, String userName) {
        //生成图片
        int windowW;
        int windowH;
        DisplayMetrics dm = ScreenUtil.getScreenSize(ShareAty.this);
        windowW = dm.widthPixels;
        // The picture height is the screen height minus 117 dp converted to pixels. For example, a
        // 1920-pixel screen at density 2.0 gives 1920 − 234 = 1686.
        windowH = dm.heightPixels - DpAndPx.dip2px(ShareAty.this, 117);
        Bitmap bmp = BitmapUtil.getBitmapFromView(ShareAty.this, bitmap, addition, userName, windowW, windowH);
        // The same composed bitmap is shown on screen and handed to the share SDK, so the preview
        // matches what is shared.
        mUMImage = new UMImage(ShareAty.this, bmp);
        mSharePic.setImageBitmap(bmp);
        //准备分享动作
        mShareAction = new ShareAction(ShareAty.this);
        // The media is attached once here; each later share reuses this action and only changes
        // the platform.
        mShareAction.withMedia(mUMImage);
    }


    @OnClick(R.id.share_btn)
    public void onClick() {
        // A new popup is created on each click. This activity is passed as its listener, so the
        // chosen platform reaches OnSelected.
        mPopWindow = new SharePopWindow(ShareAty.this, ShareAty.this);
        mPopWindow.setAnimationStyle(R.style.dir_popwindow_anim);
        mPopWindow.showAtLocation(mShareBtn, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void OnSelected(SHARE_MEDIA platform) {
        // Sets the target platform on the prepared action, attaches the result listener and starts
        // sharing.
        mShareAction.setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from screens the share SDK opened back to the SDK, which uses them to
        // finish the platform flow and report through the listener.
        UMShareAPI.get(ShareAty.this).onActivityResult(requestCode, resultCode, data);
    }

    private void initEvent() {
        mShareDailyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the slide animation; the event is still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one image full screen and lets the user delete it. The image location comes from the
 * intent extra Constant.img_show_intent_tag and is loaded with Glide. When the trash menu item is
 * confirmed, the same string is treated as a file path. After a confirmed delete, a
 * RefreshGalleryEvent is posted on the bus and the page closes.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.Constant;
import co.dorroren.turtlemvp.ui.eventbus.RefreshGalleryEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片预览页面
 */

public class PictureReviewAty extends AppCompatActivity {
    /**
     * 图片地址
     */
    private String imgUri;
    @BindView(R.id.picture_review_toolbar)
    Toolbar mPictureReviewToolbar;
    @BindView(R.id.picture_review_show)
    ImageView mPictureReviewShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_review);
        ButterKnife.bind(this);

        setSupportActionBar(mPictureReviewToolbar);

        // Must run before loadPicture, which reads imgUri.
        getDataFromIntent();

        loadPicture();

        initEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 创建菜单
        getMenuInflater().inflate(R.menu.pic_review_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pic_review_trash:
                delPic();
                break;
        }
        // All selections, handled or not, still reach the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载照片
     */
    private void loadPicture() {
        Glide.with(this)
                .load(imgUri)
                .into(mPictureReviewShow);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        //后退按钮
        mPictureReviewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition is available only from API 21 (Lollipop); older devices
                // use a plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }else {
                    finish();
                }
            }
        });
    }


    /**
     * 获取传递数据
     */
    private void getDataFromIntent() {
        imgUri = getIntent().getStringExtra(Constant.img_show_intent_tag);
    }

    /**
     * 删除图片
     */
    private void delPic() {
        new AlertDialog.Builder(this, R.style.light_dialog)
                .setTitle(R.string.delete_picture)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The string is used as a plain file path, and the delete only runs when a
                        // file exists there.
                        File file = new File(imgUri);
                        if (file.exists()){
                            file.delete();
                        }
                        //通知刷新
                        BusProvider.getInstance().post(new RefreshGalleryEvent(true));
                        // The refresh event is posted and the page closes with the slide animation
                        // whether or not a file was found.
                        finish();
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                })
                .create()
                .show();
    }
}

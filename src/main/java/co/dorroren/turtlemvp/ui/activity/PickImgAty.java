/*
 * Lets the user pick an image from the device or take a photo, crops it, and posts the cropped
 * file's path as a BookCoverEvent before closing. onCreate reads the crop aspect ratio from the
 * intent and asks for storage permission. Once permission is granted, it loads JPEG and PNG paths
 * from MediaStore on an I/O thread into the grid's list. The first grid cell is always a camera
 * entry: tapping it captures to a new file in turtle_pictures, and takeSuccess crops that file,
 * while any other cell crops the chosen image. The crop's output path is kept in mResultPath so
 * onActivityResult can check it and publish it.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.adapter.SelectImgAdapter;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.utils.CropImgUtil;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PickImgAty extends TakePhotoActivity {
    @BindView(R.id.select_pic_toolbar)
    Toolbar mSelectPicToolbar;
    @BindView(R.id.id_gridView)
    GridView mIdGridView;

    private SelectImgAdapter mSelectImgAdapter;
    /**
     * Paths shown in the grid, with the camera entry at index 0; getImages replaces the contents
     * in place, so the adapter keeps the same list.
     */
    private List<String> mImgPathList = new ArrayList<>();
    private final UCrop.Options mOptions = new UCrop.Options();
    /**
     * Output path that CropImgUtil returns when a crop starts, read in onActivityResult once the
     * crop comes back.
     */
    private String mResultPath;
    /**
     * 图片裁剪横向比，默认1：1
     */
    private int mAspectRatioX = 1;
    /**
     * 图片裁剪纵向比，默认1：1
     */
    private int mAspectRatioY = 1;
    /**
     * File the camera writes to; set by takePhoto and read by takeSuccess.
     */
    File mImgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_pick);
        ButterKnife.bind(this);

        initData();

        // The image list reaches the adapter through the main-thread scheduler, after onCreate has
        // created the adapter in initViews.
        scanPictures();

        initViews();

        initEvent();
    }

    /**
     * 相关数据获取初始化
     */
    private void initData() {
        Intent cropData = getIntent();
        // Callers may pass AspectRatioX and AspectRatioY; when they are absent, the 1:1 defaults
        // are kept.
        mAspectRatioX = cropData.getIntExtra("AspectRatioX", mAspectRatioX);
        mAspectRatioY = cropData.getIntExtra("AspectRatioY", mAspectRatioY);
    }

    /**
     * 获取手机图片
     */
    private void scanPictures() {
//SDK23以上，动态获取权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Without the permission getImages is never called, so the grid stays
                        // empty and a short snackbar explains why.
                        if (granted) {
                            getImages();
                        } else {
                            SnackbarUtil.showSnackbarShort(mIdGridView, R.string.no_sd_permission);
                        }
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mSelectImgAdapter = new SelectImgAdapter(this, mImgPathList);
        mIdGridView.setAdapter(mSelectImgAdapter);
        mOptions.setHideBottomControls(true);
        mOptions.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        mOptions.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 初始化相关事件
     */
    private void initEvent() {
        mSelectPicToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIdGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Index 0 is the camera entry that getImages puts first, so it starts a capture
                // instead of a crop.
                if (position == 0) {
                    try {
                        // An IOException from creating the file is logged and shown, and no photo
                        // is taken.
                        takePhoto();
                    } catch (IOException e) {
                        e.printStackTrace();
                        SnackbarUtil.showSnackbarShort(mIdGridView, R.string.load_failed);
                    }
                } else {
                    cropPic(mImgPathList.get(position));
                }
            }
        });
    }

    /**
     * 存储拍照图片，并输出
     *
     * @throws IOException
     */
    private void takePhoto() throws IOException {
//存储照片
        File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Photos go into turtle_pictures under the public Pictures folder, which is created when
        // missing.
        File turtlePath = new File(rootPath + "/turtle_pictures");
        if (!turtlePath.exists()) {
            turtlePath.mkdirs();
        }
        // The name starts with the current time as year_month_day_hour_minute_second, and
        // createTempFile adds a random number before .jpg, so two photos taken in the same second
        // still get distinct files.
        mImgFile = File.createTempFile(
                new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()), ".jpg",
                turtlePath);
        // The outcome comes back through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onPickFromCapture(Uri.fromFile(mImgFile));
    }

    @Override
    public void takeSuccess(TResult result) {
        // The crop uses the file from takePhoto rather than anything in the result, so mImgFile
        // must still hold the capture target.
        super.takeSuccess(result);
        //裁剪照片
        cropPic(mImgFile.getAbsolutePath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Shows the failure message that TakePhoto supplies.
        SnackbarUtil.showSnackbarShort(mIdGridView, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 裁剪图片，并输出
     *
     * @param path 原图片路径
     */
    private void cropPic(String path) {
        // The crop activity reports back to onActivityResult under UCrop.REQUEST_CROP.
        mResultPath = CropImgUtil.startUCrop(this, path, UCrop.REQUEST_CROP, mAspectRatioX, mAspectRatioY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // On a crop error the UCrop error from the result intent is printed and the page
                // stays open.
                if (resultCode == UCrop.RESULT_ERROR){
                    SnackbarUtil.showSnackbarShort(mIdGridView, R.string.load_failed);
                    UCrop.getError(data).printStackTrace();
                }else{
                    File resultFile = new File(mResultPath);
                    // The cover is published only when the output file holds more than 1000 bytes;
                    // a missing file has length 0, so nothing is posted in that case and the page
                    // stays open.
                    if (resultFile.length() > 1000) {
                        //传回数据给编辑页
                        BusProvider.getInstance().post(new BookCoverEvent(mResultPath, null));
                        finish();
                    }
                }
            }
        // Every result, including crop results, is still passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取图片集合
     */
    private void getImages() {
        // Without mounted external storage the grid is left unchanged and a snackbar is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SnackbarUtil.showSnackbarShort(mIdGridView, "无外部存储");
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // Only JPEG and PNG rows are selected, sorted by modification time with the oldest
                // first.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                // If the query returns no cursor, nothing is emitted and the grid keeps its
                // current list.
                if (mCursor != null) {
                    List<String> tempPathList = new ArrayList<>();
                    while (mCursor.moveToNext()) {
                        //过滤重复路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // A path already collected is skipped, so each one appears once, at its
                        // first position.
                        if (!tempPathList.contains(path)) {
                            tempPathList.add(path);
                        }
                    }
                    //添加相机路径，保证，集合第一个总是相机地址
                    String rString = "android.resource://" + getPackageName() + "/" + R.mipmap.camera;
                    if (!tempPathList.contains(rString)) {
                        tempPathList.add(rString);
                    }
                    // Reversing turns the oldest-first order into newest-first and moves the
                    // camera entry from last place to index 0; for paths a, b, c the grid gets
                    // camera, c, b, a.
                    Collections.reverse(tempPathList);
                    mCursor.close();
                    subscriber.onNext(tempPathList);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        // Runs on the main thread and replaces the list contents in place before
                        // telling the adapter.
                        mImgPathList.clear();
                        mImgPathList.addAll(strings);
                        mSelectImgAdapter.notifyDataSetChanged();
                    }
                });
    }
}

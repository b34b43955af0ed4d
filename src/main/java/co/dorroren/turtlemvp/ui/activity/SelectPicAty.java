/*
 * Lets the user pick a book cover image. On create it scans MediaStore on an io thread for JPEG
 * and PNG images and groups them into one ImageFolder per parent directory. Back on the main
 * thread, it fills the grid from the folder named "/turtle_pictures", if there is one, with a
 * camera tile at position 0, then builds the album popup. Tapping the bottom bar shows that popup,
 * and picking an album relists the grid from that directory. The camera tile asks for CAMERA
 * permission and opens the system camera on a timestamped file; any other tile goes to uCrop.
 * onActivityResult posts a BookCoverEvent on the bus and finishes. mIsDefaultDir, shared between
 * listing and click handling, decides whether position 0 is the camera tile.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.ImageFolder;
import co.dorroren.turtlemvp.ui.adapter.SelectImgAdapter;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.widget.ListImageDirPopWindow;
import co.dorroren.turtlemvp.utils.BitmapUtil;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择图片
 */
public class SelectPicAty extends AppCompatActivity {

    @BindView(R.id.select_pic_toolbar)
    Toolbar      mSelectPicToolbar;
    @BindView(R.id.id_gridView)
    GridView     mIdGridView;
    @BindView(R.id.id_bottom_ly)
    RelativeLayout mIdBottomLy;

    private static final String TAG = "SelectPicAty";

    // request code of the system camera
    private static final int REQUEST_CAMERA = 546;

    //全局变量
    private List<String> mImgUriList = new ArrayList<String>();// list as a filesAdapter's source data
    /**
     * Built once over mImgUriList in initViews. Every later listing edits that same list in place
     * and calls notifyDataSetChanged, so the list must never be reassigned.
     */
    private SelectImgAdapter  mSelectImgAdapter; // gridView's adapter
    /**
     * When true, grid position 0 is the camera tile and tapping it opens the camera, while every
     * other position is an image path. Set by data2View and getFilesList.
     */
    private boolean mIsDefaultDir = false;  //the flag of default camera directory
    /**
     * Parent directories already turned into an ImageFolder during the scan, so each directory
     * yields one folder. It is set to null once the scan ends.
     */
    private HashSet<String> mDirPaths = new HashSet<String>(); // store all album's path
    /**
     * Filled on the io thread by getImages, then read on the main thread by data2View and the
     * popup. The scan adds one entry per readable image directory.
     */
    private List<ImageFolder> mImageFolders = new ArrayList<ImageFolder>();//store all other album data
    /**
     * Stays null until the scan delivers its result.
     */
    private ListImageDirPopWindow mPopWindow; //photo album popWindow
    /**
     * Set by takePhoto.
     */
    private String mPicPath; // the path of taken pic

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        ButterKnife.bind(this);
        // Binding must come first, since initViews and initEvent use the bound views. initViews
        // must run before getImages so the adapter exists when the scan's result reaches
        // data2View.
        initViews();
        initEvent();
        getImages();
    }
    @OnClick({R.id.id_bottom_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bottom_ly:
                selectPicFromOthers();
                break;

            default:
                break;
        }
    }

    //选择其它相册的图片
    private void selectPicFromOthers() {
        // The popup is made when the scan has finished; before that, or with no storage, there is
        // no album to show.
        if (mPopWindow == null) {
            return;
        }
        mPopWindow.setAnimationStyle(R.style.dir_popwindow_anim);
        mPopWindow.showAsDropDown(mIdBottomLy, 0, 0);
        lightOff();
    }
    //events
    private void initEvent() {
        mSelectPicToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIdGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map straight onto mImgUriList because the camera tile is stored in the
                // list too. With [camera, a.jpg, b.jpg], a tap on position 2 crops b.jpg and
                // position 0 asks for the camera permission.
                if (mIsDefaultDir) {
                    if (i == 0) {
                        checkPermission();
                    }else {
                        cropPic(mImgUriList.get(i));
                    }
                }else {
                    cropPic(mImgUriList.get(i));
                }
            }
        });
    }

    //initViews
    private void initViews() {
        mSelectImgAdapter = new SelectImgAdapter(this, mImgUriList);
        mIdGridView.setAdapter(mSelectImgAdapter);
    }

    // check camera permission
    private void checkPermission() {
        // The request emits one Boolean, true only when CAMERA is granted, after a system prompt
        // if needed.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            takePhoto();
                        }else {
                            Snackbar.make(mIdGridView, "没有使用相机的权限", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // call system camera to take film
    private void takePhoto() {
        File rootPath = Environment.getExternalStorageDirectory();
        File turtlePath = new File(rootPath + "//turtle_pictures");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        // The name carries the time to the second, and the same mPicPath string is both the
        // camera's output file and the path onActivityResult posts.
        mPicPath = turtlePath.getAbsolutePath()+"/turtle"+dateFormat.format(new Date())+".jpeg";
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = Uri.fromFile(new File(mPicPath));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // REQUEST_CAMERA lets onActivityResult tell this result apart from the crop result.
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    private void cropPic(String path) {
        // uCrop reads only file:// or content:// sources. The crop goes to a file of its own in the
        // app's pictures folder, as CropImgUtil makes for PickImgAty.
        Uri sourceUri = Uri.fromFile(new File(path));
        Uri destUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "crop_" + System.currentTimeMillis() + ".jpg"));
        // Asks for a 17:10 crop scaled to at most 340 by 200 pixels, which is 17:10 times 20.
        // uCrop returns to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destUri)
                .withAspectRatio(17, 10)
                .withMaxResultSize(340, 200)
                .start(SelectPicAty.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result posts only the path; a crop result posts the cropped file's path, which
        // the subscribers read, with its decoded bitmap.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The camera photo is not cropped, so the event carries the path and a null
                // bitmap.
                BusProvider.getInstance().post(new BookCoverEvent(mPicPath, null));
                finish();
            }else {
                //load picture fail
                SnackbarUtil.showSnackbarShort(mIdGridView, R.string.load_failed);
            }
        }else if (requestCode == UCrop.REQUEST_CROP) {
            // A cancelled or failed crop leaves the activity open with no message.
            if (resultCode == RESULT_OK) {
                // getOutput gives back the destination Uri set in cropPic, so the path is that
                // crop_ file.
                String resultPath = UCrop.getOutput(data).getPath();
                Bitmap bitmap = BitmapUtil.pathToBitmap(resultPath);
                BusProvider.getInstance().post(new BookCoverEvent(resultPath, bitmap));
                finish();
            }
        }
    }

    //transition data to view
    private void data2View() {

        // Only the first folder named "/turtle_pictures" is shown at start. With none, the grid
        // stays empty and mIsDefaultDir stays false until an album is picked.
        for (int i = 0; i < mImageFolders.size(); i++) {
            if (mImageFolders.get(i).getName().equals("/turtle_pictures")) {
                mIsDefaultDir= true;
                String cameraUri = "android.resource://" + getPackageName() + "/" + R.mipmap.camera;
                // The camera tile goes in first so it lands at position 0, as the click handler
                // expects.
                mImgUriList.add(cameraUri);
                String dirPath = mImageFolders.get(i).getDir();
                File dirFile = new File(dirPath);
                // Unlike the scan, this lists every file name in the directory, not only .jpeg,
                // .jpg and .png ones.
                String[] imgPaths = dirFile.list();
                for (int j = 0; j < imgPaths.length; j++) {
                    mImgUriList.add(dirPath + "/" + imgPaths[j]);
                }
                mSelectImgAdapter.notifyDataSetChanged();
                break;
            }
        }



    }


    private void initPopWindow() {
        // Built over the scanned mImageFolders; showing it is left to selectPicFromOthers.
        mPopWindow = new ListImageDirPopWindow(this, mImageFolders);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        //监听选择事件
        mPopWindow.setOnDirSelectLister(new ListImageDirPopWindow.OnDirSelectLister() {
            @Override
            public void OnSelected(ImageFolder imageFolder) {
                getFilesList(imageFolder);
            }
        });
    }

    //get target files list
    private void getFilesList(ImageFolder imageFolder) {
        //clear the old data from imgUriList
        if (mImgUriList.size() > 0) {
            // Clearing rather than replacing keeps the list the adapter holds.
            mImgUriList.clear();
        }
        if (imageFolder.getName().equals("/turtle_pictures")) {
            // The flag is reset on every selection, so position 0 is treated as the camera tile
            // only in this folder.
            mIsDefaultDir = true;
            String cameraUri = "android.resource://" + getPackageName() + "/" + R.mipmap.camera;
            mImgUriList.add(cameraUri);
        }else {
            mIsDefaultDir = false;
        }
        String dirPath = imageFolder.getDir();
        File dirFile = new File(dirPath);
        String[] imgPaths = dirFile.list();
        // A folder removed or made unreadable since the scan lists nothing.
        for (int j = 0; imgPaths != null && j < imgPaths.length; j++) {
            mImgUriList.add(dirPath + "/" + imgPaths[j]);
        }
        mSelectImgAdapter.notifyDataSetChanged();
    }

    private void lightOn() {

    }
    private void lightOff() {

    }

    //find all images
    private void getImages() {
        //check the sdCard is able to use
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Returning before the scan leaves mPopWindow null, so the bottom bar does nothing.
            SnackbarUtil.showSnackbarShort(mIdGridView, "无外部存储");
            return;
        }
        //use Observable to find the images
        Observable.create(new Observable.OnSubscribe<List<ImageFolder>>() {
            @Override
            public void call(Subscriber<? super List<ImageFolder>> subscriber) {
                String firstImagePath = null;
                Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //get registered contentProvider
                ContentResolver contentResolver = SelectPicAty.this.getContentResolver();
                //scan sdCard to find pictures
                Cursor cursor = contentResolver.query(mImgUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                //iterate cursor
                while (cursor.moveToNext()) {
                    // DATA holds the image's file path on disk.
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    //get the first picture to start using
                    if (firstImagePath == null) {
                        firstImagePath = path;
                    }
                    //get the parent file
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFolder tempFolder;
                    // Only a directory's first row builds a folder: for /a/x.jpg then /a/y.jpg,
                    // the second row is skipped and the folder's first image is x.jpg.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    }else {
                        mDirPaths.add(dirPath);
                        tempFolder = new ImageFolder();
                        tempFolder.setDir(dirPath);
                        tempFolder.setFirstImagePath(path);
                    }
                    //use File.list() method to get the number of the pictures
                    String[] picNames = parentFile.list(
                            new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    if (filename.endsWith(".jpeg") ||
                                            filename.endsWith(".jpg") || filename.endsWith(".png")) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                    // A folder that can't be read or no longer exists lists nothing; it is left out.
                    if (picNames == null) {
                        continue;
                    }
                    //set the number
                    tempFolder.setCount(picNames.length);
                    //add it into the list
                    mImageFolders.add(tempFolder);
                }
                cursor.close();
                mDirPaths = null;
                subscriber.onNext(mImageFolders);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ImageFolder>>() {
                    @Override
                    public void call(List<ImageFolder> imageFolders) {
                        //transit data and show
                        data2View();
                        //init popWindow
                        initPopWindow();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // e.g. no MediaStore cursor: the scan stops and no album is shown.
                        SnackbarUtil.showSnackbarShort(mIdGridView, R.string.load_failed);
                    }
                });
    }




}
